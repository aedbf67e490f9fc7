package unified.vpn.sdk;

import java.util.List;

import o8.b_2;
import spec.ClassKeys;

class TrackerConfigData {

    /**
     * Also the key of the resulting TrackerData entry, and passed to the transport factory.
     */
    @b_2("key")
    private final String key;

    /**
     * Collectors are inflated in list order. A null list makes inflation throw.
     */
    @b_2("collectors")
    private final List<ClassKeys<? extends BaseInfoCollector>> infoCollectorClz;

    @b_2("transport")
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
