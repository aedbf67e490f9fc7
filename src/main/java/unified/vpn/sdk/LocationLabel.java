package unified.vpn.sdk;

/**
 * Every getter maps a null field to an empty string, so callers never see null.
 */
public class LocationLabel {
    @o8.b_2("city")
    private String city;

    @o8.b_2("subdivision")
    private String subdivision;

    @o8.b_2("country")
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
