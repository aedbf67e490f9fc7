/*
 * Gson model for the tracker configuration JSON, whose "data" array becomes the TrackerConfigData
 * list that TrackerConfigReader inflates.
 */
package unified.vpn.sdk;

import java.util.List;

import com.google.gson.annotations.SerializedName;

class TrackerConfig {

    @SerializedName("data")
    private final List<TrackerConfigData> dataList;

    public TrackerConfig(List<TrackerConfigData> dataList) {
        this.dataList = dataList;
    }

    public List<TrackerConfigData> getDataList() {
        return dataList;
    }
}
