package unified.vpn.sdk;

import android.os.Bundle;

/**
 * What the VPN was started with: its transport config and the start's custom params.
 */
public class VpnServiceCredentials {

    public final String config;
    public final Bundle customParams;

    public VpnServiceCredentials(String config, Bundle customParams) {
        this.config = config;
        this.customParams = customParams;
    }
}
