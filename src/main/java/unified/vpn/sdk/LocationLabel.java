/*
 * Gson model of a location's city, subdivision and country labels; each getter returns an empty
 * string in place of null, so callers can read every label without null checks.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class LocationLabel {
    @SerializedName("city")
    private String city;

    @SerializedName("subdivision")
    private String subdivision;

    @SerializedName("country")
    private String country;

    public String getCity() {
        if (city == null) {
            return "";
        }
        return city;
    }

    public String getCountry() {
        if (country == null) {
            return "";
        }
        return country;
    }

    public String getSubdivision() {
        if (subdivision == null) {
            return "";
        }
        return subdivision;
    }
}
