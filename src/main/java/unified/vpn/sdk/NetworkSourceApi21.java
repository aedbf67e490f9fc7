/*
 * Tracks the latest network that offers internet over cellular, Wi-Fi or Ethernet by registering a
 * ConnectivityManager callback. getNetwork stays null until start has registered and the system
 * has reported a network, and release unregisters the same callback instance.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Silences lint's permission check for the callback registration, which needs
 * ACCESS_NETWORK_STATE.
 */
@SuppressLint("MissingPermission")
class NetworkSourceApi21 implements NetworkSource {
    private final Context context;
    /**
     * A single instance for this object's whole life, so release unregisters exactly what start
     * registered.
     */
    private final NetworkCallback networkCallback;

    public NetworkSourceApi21(Context context) {
        this.context = context;
        networkCallback = new NetworkCallback();
    }

    @Override
    public Network getNetwork() {
        return networkCallback.getNetwork();
    }

    @Override
    public void release() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, in which case nothing is unregistered.
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }

    }

    @Override
    public void start() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Added transport types match any one of them, while the internet capability is
            // required on every match.
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                    networkCallback
            );
        }

    }


    /**
     * Remembers the last available network and forgets it once that network is lost.
     */
    public static class NetworkCallback extends ConnectivityManager.NetworkCallback {

        /**
         * Replaced by each onAvailable call, so with several matching networks it holds the one
         * reported most recently.
         */
        private Network network;

        public Network getNetwork() {
            return network;
        }

        @Override
        public void onAvailable(Network network) {
            this.network = network;
        }

        @Override
        public void onLost(Network network) {
            // Only the held network's loss clears it; an older one lost after a handover leaves it.
            if (network.equals(this.network)) {
                this.network = null;
            }

        }
    }

}
