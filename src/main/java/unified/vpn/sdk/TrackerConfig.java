package unified.vpn.sdk;

import java.util.List;

import o8.b_2;

class TrackerConfig {

    /**
     * The entries of the config's "data" list, one per tracker.
     */
    @b_2("data")
    private final List<TrackerConfigData> dataList;

    public TrackerConfig(List<TrackerConfigData> dataList) {
        this.dataList = dataList;
    }

    public List<TrackerConfigData> getDataList() {
        return dataList;
    }
}
