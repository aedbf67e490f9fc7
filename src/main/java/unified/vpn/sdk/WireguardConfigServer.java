package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;
import p9.h_2;

public final class WireguardConfigServer {
    @SerializedName("country")
    private final String country;
    @SerializedName("name")
    private final String name;

    /**
     * Constructor order is name then country, the reverse of the field order.
     */
    public WireguardConfigServer(String name, String country) {
        h_2.m(name, "name");
        h_2.m(country, "country");
        this.name = name;
        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getName() {
        return this.name;
    }
}
