package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The one VpnCallback registered with the remote VPN; it stands for the listeners in the list.
 */
class CompositeVpnCallListener implements VpnCallback {

    private final List<VpnCallback> vpnCallbacks;
    private final Logger logger;
    private final Executor executor;

    public CompositeVpnCallListener(List<VpnCallback> vpnCallbacks, Logger logger, Executor executor) {
        this.vpnCallbacks = vpnCallbacks;
        this.logger = logger;
        this.executor = executor;
    }
}
