/*
 * Classifies the current Wi-Fi network by finding the saved configuration whose network id equals
 * the id in the given WifiInfo. It then checks that configuration's allowed key-management bits.
 * It returns UNKNOWN when there is no WifiManager, when the saved list is null, or when no
 * configuration matches.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.BitSet;
import java.util.List;

/**
 * Determines the security of the current Wi-Fi network from the configured networks.
 */
class CompatNetworkStatusProvider extends BaseNetworkStatusProvider {

    public CompatNetworkStatusProvider(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        super(wifiManager, connectivityManager);
    }

    @Override
    @SuppressLint("MissingPermission")
    public SdkNetworkStatus.SECURITY getSecurity(WifiInfo wifiInfo) {
        if (wifiManager == null) {
            return SdkNetworkStatus.SECURITY.UNKNOWN;
        }

        // getConfiguredNetworks can return null, which the next check handles.
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            return SdkNetworkStatus.SECURITY.UNKNOWN;
        }

        // The first configuration with a matching id decides the result, and the loop ends there.
        for (WifiConfiguration configuration : configuredNetworks) {
            if (wifiInfo.getNetworkId() == configuration.networkId) {
                BitSet allowedKeyManagement = configuration.allowedKeyManagement;
                // If the NONE bit is set, the result is OPEN even when other schemes are also
                // allowed. A configuration allowing only WPA_PSK reaches SECURE.
                if (allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                    return SdkNetworkStatus.SECURITY.OPEN;
                }
                return SdkNetworkStatus.SECURITY.SECURE;
            }
        }
        return SdkNetworkStatus.SECURITY.UNKNOWN;
    }
}
