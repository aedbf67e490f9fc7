/*
 * Gson model of one tracker config entry. It holds a key, a ClassKeys spec for a transport factory
 * and a list of specs for info collectors. TrackerConfigReader inflates these specs with
 * SpecInflater and stores the result under the key.
 */
package unified.vpn.sdk;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import spec.ClassKeys;

class TrackerConfigData {

    /**
     * The key is also passed to the transport factory's create call and becomes the map key, so a
     * duplicate key replaces the earlier entry.
     */
    @SerializedName("key")
    private final String key;

    @SerializedName("collectors")
    private final List<ClassKeys<? extends BaseInfoCollector>> infoCollectorClz;

    @SerializedName("transport")
    private final ClassKeys<? extends TrackerTransportFactory> transportFactoryClz;

    public TrackerConfigData(
            String key,
            List<ClassKeys<? extends BaseInfoCollector>> infoCollectorClz,
            ClassKeys<? extends TrackerTransportFactory> transportFactoryClz) {
        this.key = key;
        this.infoCollectorClz = infoCollectorClz;
        this.transportFactoryClz = transportFactoryClz;
    }

    public ClassKeys<? extends TrackerTransportFactory> getTransportFactoryClz() {
        return transportFactoryClz;
    }

    public List<ClassKeys<? extends BaseInfoCollector>> getInfoCollectorClz() {
        return infoCollectorClz;
    }

    public String getKey() {
        return key;
    }
}
