/*
 * Deprecated, Gson-mapped record of a country value and its server count, with a readable
 * toString.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class Country {

    @SerializedName("country")
    private String country;

    @SerializedName("servers")
    private int servers;


    /**
     * Leaves servers at 0; only Gson deserialization of the servers key fills it.
     */
    public Country(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        return "Country{" +
                "country='" + country + '\'' +
                ", servers=" + servers +
                '}';
    }

    public String getCountry() {
        return country;
    }

    public int getServers() {
        return servers;
    }

}
