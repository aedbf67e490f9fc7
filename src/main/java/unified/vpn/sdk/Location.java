/*
 * Gson model of a server location whose getters turn any null field into an empty string or a new
 * empty label set, because deserialized fields can still end up null.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class Location {

    /**
     * Shared default location with an empty name and description, status "OK" and empty labels;
     * setDescription can change it for every holder.
     */
    public static final Location OPTIMAL = new Location();

    @SerializedName("name")
    private final String name;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private final String status;

    @SerializedName("labels")
    private final LocationLabel labels;

    /**
     * Defaults used for OPTIMAL and for any instance built through this constructor.
     */
    public Location() {
        name = "";
        description = "";
        status = "OK";
        labels = new LocationLabel();
    }

    public LocationLabel getLabels() {
        if (labels == null) {
            return new LocationLabel();
        }
        return labels;
    }

    public String getDescription() {
        if (description == null) {
            return "";
        }
        return description;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    /**
     * description is the only field that can change after construction; setting null is allowed
     * because getDescription maps it to "".
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
