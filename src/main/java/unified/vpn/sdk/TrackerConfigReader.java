package unified.vpn.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import bolts.Task;
import com.google.gson.Gson;
import spec.ClassKeys;
import spec.SpecInflater;

/**
 * <pre>
 * Wrapper to read a configuration data in json format
 * to be able to create {@link TrackerData}.
 * The output map has the key of each config entry as a key.
 * The input config json holds a "data" list whose entries have
 * a "key", a "transport" ({@link TrackerTransportFactory} spec)
 * and "collectors" ({@link BaseInfoCollector} specs).
 * </pre>
 */
class TrackerConfigReader {

    private static final String TRACKER_CONFIG_KEY = "com.anchorfree.sdk.tracker.config";

    private final Context context;
    private final Gson gson;
    private final ResourceReader resourceReader;
    private final SpecInflater inflator;
    private final Executor executor;

    public TrackerConfigReader(Context context,
                               Gson gson,
                               ResourceReader resourceReader,
                               SpecInflater inflator,
                               Executor executor) {
        this.context = context;
        this.gson = gson;
        this.resourceReader = resourceReader;
        this.inflator = inflator;
        this.executor = executor;
    }

    /**
     * Reads json config from meta-data and maps to {@link TrackerConfig}
     *
     * @return parsed {@link TrackerConfig} object
     */
    private TrackerConfig loadConfig() {
        // Reads the string stored in meta-data under TRACKER_CONFIG_KEY.
        String json = resourceReader.readMetadataConfig(TRACKER_CONFIG_KEY);
        return gson.fromJson(json, TrackerConfig.class);
    }

    private Map<String, TrackerData> inflateResult(Task input) {
        // A null config gives an empty map rather than an error.
        TrackerConfig config = (TrackerConfig) input.getResult();
        if (config != null) {
            return inflate(config);
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Serves as an entry point of this class.
     * Reads configuration and returns a task with a map of config keys to Tracker data
     */
    public Task read() {
        // Both loading and inflating are handed the same executor.
        return Task.call(this::loadConfig, executor, null)
                .continueWith(this::inflateResult, executor, null);
    }

    /**
     * Inflates configuration to a map of config keys to Tracker data,
     * instantiating transport and infoCollectors in a process
     *
     * @param config represents tracker configuration
     * @return a map of config keys to Tracker data
     */
    public Map<String, TrackerData> inflate(TrackerConfig config) {
        // Entries that share a key overwrite each other, so only the last one stays in the map.
        HashMap<String, TrackerData> trackerDataMap = new HashMap<>();

        for (TrackerConfigData data : config.getDataList()) {
            List<BaseInfoCollector> infoCollectors = new ArrayList<>();

            // Any failure to inflate a transport or collector spec escapes this method, and no
            // partial map is returned.
            TrackerTransportFactory trackerTransportFactory = inflator.inflate(data.getTransportFactoryClz());
            // Each transport gets the context, DepsLocator.instance() and its entry key, so two
            // entries with different keys get separate transports.
            ITrackerTransport transport = trackerTransportFactory.create(context,
                    DepsLocator.instance(),
                    data.getKey());

            for (ClassKeys<? extends BaseInfoCollector> classKeys : data.getInfoCollectorClz()) {
                BaseInfoCollector baseInfoCollector = inflator.inflate(classKeys);
                infoCollectors.add(baseInfoCollector);
            }
            TrackerData trackerData = new TrackerData(transport, infoCollectors);

            trackerDataMap.put(data.getKey(), trackerData);
        }
        return trackerDataMap;
    }
}
