/*
 * Pairs a profile name with its labels; the getters return an empty string for a null name and a
 * new ProfileLabel built from an empty string when labels are null.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class LocationProfile {
    @SerializedName("name")
    final String name;

    @SerializedName("labels")
    final ProfileLabel labels;

    public LocationProfile(String name, ProfileLabel labels) {
        this.name = name;
        this.labels = labels;
    }

    public ProfileLabel getLabels() {
        if (labels == null) {
            return new ProfileLabel("");
        }
        return labels;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }
}
