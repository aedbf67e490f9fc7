package unified.vpn.sdk;

public class LocationProfile {
    @o8.b_2("name")
    final String name;

    @o8.b_2("labels")
    final ProfileLabel labels;

    public LocationProfile(String name, ProfileLabel labels) {
        this.name = name;
        this.labels = labels;
    }

    /**
     * A null labels yields a new ProfileLabel built from an empty string; a null name yields an
     * empty string.
     */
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
