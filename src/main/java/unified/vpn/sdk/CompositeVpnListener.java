/*
 * Passes VPN state changes and errors on to a list of listeners. For each event it first posts a
 * matching event object on the event bus on the calling thread. It then schedules a loop over all
 * listeners on the given executor through a bolts Task, so listeners run after this method
 * returns.
 */
package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.Executor;

import bolts.Task;

class CompositeVpnListener implements VpnStateListener {

    private final Executor executor;
    private final List<VpnStateListener> vpnStateListeners;
    private final Logger logger;
    private final EventBus eventBus;

    public CompositeVpnListener(List<VpnStateListener> vpnStateListeners,
                                EventBus eventBus,
                                Logger logger,
                                Executor uiExecutor) {
        this.vpnStateListeners = vpnStateListeners;
        this.eventBus = eventBus;
        this.logger = logger;
        this.executor = uiExecutor;
    }


    @Override
    public void vpnStateChanged(VpnState vpnState) {
        try {
            logger.debug("Vpn state changed to %s", vpnState);
            eventBus.post(new VpnStateEvent(vpnState));
            // Task.call holds any exception a listener throws inside the returned Task, which is
            // dropped here, so listener failures never reach the catch below.
            Task.call(() -> notifyStateChanged(vpnState), executor);
        } catch (Throwable e) {
            logger.error(e);
        }
    }


    /**
     * Returns null only because Task.call needs a Callable result.
     */
    private Object notifyStateChanged(VpnState vpnState) {
        for (VpnStateListener listener : this.vpnStateListeners) {
            listener.vpnStateChanged(vpnState);
        }
        return null;
    }

    @Override
    public void vpnError(VpnException error) {
        // vpnError has no try/catch, so a failure while posting to the event bus propagates to the
        // caller.
        eventBus.post(new VpnErrorEvent(error));
        Task.call(() -> notifyError(error), executor);
    }


    private Object notifyError(VpnException error) {
        for (VpnStateListener listener : this.vpnStateListeners) {
            listener.vpnError(error);
        }
        return null;
    }
}
