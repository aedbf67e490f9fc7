/*
 * Reads a JSON daemon list from a metadata entry, parses it into a DaemonConfig with Gson, then
 * builds a Daemon from each class spec through the SpecInflater. A spec that fails to inflate is
 * logged and dropped, so the result holds only the daemons that were built, in the order the
 * config lists them.
 */
package unified.vpn.sdk;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.Gson;
import inflater.InflateException;
import spec.ClassKeys;
import spec.SpecInflater;

class DaemonConfigReader {

    private static final Logger LOGGER = Logger.create("DaemonConfigReader");

    private static final String META_DATA = "com.anchorfree.sdk.daemons";

    private final ResourceReader resourceReader;

    private final Gson gson;

    private final SpecInflater classInflator;

    public DaemonConfigReader(ResourceReader resourceReader,
                              Gson gson,
                              SpecInflater classInflator) {
        this.resourceReader = resourceReader;
        this.gson = gson;
        this.classInflator = classInflator;
    }

    public List<Daemon> readConfig() {
        String config = resourceReader.readMetadataConfig(META_DATA);
        DaemonConfig daemonConfig = gson.fromJson(config, DaemonConfig.class);
        List<Daemon> daemons = new LinkedList<Daemon>();
        // Gson gives null when there is no JSON to parse, and that case yields an empty list
        // rather than an error.
        if (daemonConfig != null) {
            for (ClassKeys<Daemon> key : daemonConfig.getDaemons()) {
                try {
                    Daemon daemon = classInflator.inflate(key);
                    daemons.add(daemon);
                } catch (InflateException e) {
                    LOGGER.error(e);
                }
            }
        }
        // The list is wrapped as read-only so callers cannot change it.
        return Collections.unmodifiableList(daemons);
    }
}
