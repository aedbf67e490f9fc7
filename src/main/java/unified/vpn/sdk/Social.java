package unified.vpn.sdk;

import androidx.annotation.Nullable;

import json.JsonField;

public class Social {

    @JsonField("email")
    private String email;

    @JsonField("vpnhub")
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
