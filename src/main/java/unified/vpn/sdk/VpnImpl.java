package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * The app's view of a carrier's VPN.
 */
class VpnImpl implements Vpn {

    private final CarrierVpn vpn;

    public VpnImpl(CarrierVpn vpn) {
        this.vpn = vpn;
    }

    @Override
    public void start(@NonNull SessionConfig sessionConfig, @NonNull CompletableCallback callback) {
        vpn.start(sessionConfig, callback);
    }

    @Override
    public void stop(@NonNull String reason, @NonNull CompletableCallback callback) {
        vpn.stop(reason, callback);
    }

    /**
     * A cleared client starts nothing more: a start still in its credentials step ends there.
     */
    public void clear() {
        vpn.clear();
    }
}
