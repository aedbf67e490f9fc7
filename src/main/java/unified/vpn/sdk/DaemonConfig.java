package unified.vpn.sdk;

import java.util.Collections;
import java.util.List;

import annotations.JsonField;
import inflater.ClassKeys;

class DaemonConfig {

    public DaemonConfig(List<ClassKeys<Daemon>> daemons) {
        this.daemons = daemons;
    }

    /**
     * Returns a read-only view, so changes to the backing list still show through.
     */
    public List<ClassKeys<Daemon>> getDaemons() {
        return Collections.unmodifiableList(daemons);
    }

    @JsonField("daemons")
    private final List<ClassKeys<Daemon>> daemons;
}
