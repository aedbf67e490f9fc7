/*
 * Reports whether the device has a network connection, as a probe result built from the supplied
 * network type source. With no generic network, the result is "no" with a false flag. Otherwise,
 * the raw Android connectivity type is reduced to a coarse name and the flag is true. The result
 * comes back in an already-completed task, so callers never wait on background work.
 */
package unified.vpn.sdk;

import android.net.ConnectivityManager;

import bolts.Task;

class OsNetworkProbe implements NetworkProbe {

    private final NetworkTypeSource networkTypeSource;

    public OsNetworkProbe(NetworkTypeSource networkTypeSource) {
        this.networkTypeSource = networkTypeSource;
    }

    @Override
    public Task probe() {
        NetworkProbeResult result;

        if (networkTypeSource.getNetworkStatus().getGenericNetworkType() == NetworkStatus.GenericNetworkType.NONE) {
            result = new NetworkProbeResult("network interface", "no", "", false);
        } else {
            // Reached only when some network exists; the raw type feeds the name mapping below.
            int netType = networkTypeSource.getNetworkTypeRaw(null);
            result = new NetworkProbeResult("network interface", getNetworkTypeName(netType), "", true);
        }

        return Task.forResult(result);
    }

    /**
     * Every mobile subtype collapses to "mobile", and any unlisted or unknown value falls through
     * to "other".
     */
    private String getNetworkTypeName(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return "mobile";

            case ConnectivityManager.TYPE_BLUETOOTH:
            case ConnectivityManager.TYPE_DUMMY:
            case ConnectivityManager.TYPE_PROXY:
            case ConnectivityManager.TYPE_VPN:
            case ConnectivityManager.TYPE_WIMAX:
            default:
                return "other";
        }
    }
}
