/*
 * Immutable server entry with a name and a country, mapped to the JSON keys "name" and "country"
 * through Gson annotations.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class WireguardConfigServer {
    @SerializedName("country")
    private final String country;
    @SerializedName("name")
    private final String name;

    /**
     * Both values must be non-null, and the class has no no-argument constructor.
     */
    public WireguardConfigServer(String name, String country) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(country, "country");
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
