/*
 * Holds the daemon class specs that Gson reads from the "daemons" JSON key, and gives callers only
 * a read-only view of that list.
 */
package unified.vpn.sdk;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import spec.ClassKeys;

class DaemonConfig {

    public DaemonConfig(List<ClassKeys<Daemon>> daemons) {
        this.daemons = daemons;
    }

    public List<ClassKeys<Daemon>> getDaemons() {
        return Collections.unmodifiableList(daemons);
    }

    @SerializedName("daemons")
    private final List<ClassKeys<Daemon>> daemons;
}
