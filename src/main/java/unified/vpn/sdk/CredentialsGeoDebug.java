/*
 * Immutable holder of a country, region and state that Gson maps to the debug_geoip_country,
 * debug_geoip_region and debug_geoip_state JSON keys; getters return the stored values, which may
 * be null.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

class CredentialsGeoDebug {

    @SerializedName("debug_geoip_country")
    private final String country;

    @SerializedName("debug_geoip_region")
    private final String region;

    @SerializedName("debug_geoip_state")
    private final String state;


    public CredentialsGeoDebug(String country, String region, String state) {
        this.country = country;
        this.region = region;
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public String getState() {
        return state;
    }
}
