/*
 * Holds two optional strings, email and vpnhub, which Gson fills from JSON keys of the same names.
 * It exposes them through nullable getters and a readable toString.
 */
package unified.vpn.sdk;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Social {

    @SerializedName("email")
    private String email;

    @SerializedName("vpnhub")
    private String vpnhub;

    @Override
    public String toString() {
        return "Social{" +
                "email='" + email + '\'' +
                ", vpnhub='" + vpnhub + '\'' +
                '}';
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getVpnHub() {
        return vpnhub;
    }
}
