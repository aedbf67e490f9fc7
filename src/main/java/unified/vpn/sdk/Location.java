package unified.vpn.sdk;

public class Location {

    /**
     * Shared default with empty name and status OK; setDescription on it changes the value every
     * holder of OPTIMAL sees.
     */
    public static final Location OPTIMAL = new Location();

    @o8.b_2("name")
    private final String name;

    @o8.b_2("description")
    private String description;

    @o8.b_2("status")
    private final String status;

    @o8.b_2("labels")
    private final LocationLabel labels;

    public Location() {
        name = "";
        description = "";
        status = "OK";
        labels = new LocationLabel();
    }

    /**
     * Getters never return null; a null field reads as an empty string or a fresh LocationLabel.
     */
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

    public void setDescription(String description) {
        this.description = description;
    }
}
