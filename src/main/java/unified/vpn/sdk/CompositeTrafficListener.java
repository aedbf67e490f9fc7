package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The one TrafficListener registered with the remote VPN; posts each update on the event bus, then
 * hands it to the listeners in the list, in order, on the executor.
 */
class CompositeTrafficListener implements TrafficListener {

    private final List<TrafficListener> trafficListeners;
    private final EventBus eventBus;
    private final Logger logger;
    private final Executor executor;

    public CompositeTrafficListener(List<TrafficListener> trafficListeners, EventBus eventBus, Logger logger,
                                    Executor executor) {
        this.trafficListeners = trafficListeners;
        this.eventBus = eventBus;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void onTrafficUpdate(long bytesTx, long bytesRx) {
        logger.verbose("Traffic tx %d rx %d", bytesTx, bytesRx);
        eventBus.post(new VpnTrafficEvent(bytesRx, bytesTx));
        executor.execute(() -> {
            for (TrafficListener listener : trafficListeners) {
                listener.onTrafficUpdate(bytesTx, bytesRx);
            }
        });
    }
}
