/*
 * Relays server-to-client messages to registered listeners and ties the Server2Client receiver's
 * lifetime to the VPN transport: it starts on connect and stops on disconnect. init must run
 * before any of this can happen, because init is what registers the controller as a transport
 * callback and as the receiver's listener.
 */
package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

class S2CController implements VpnTransportCallback, ServerMessageListener {

    private final Logger logger = Logger.create("S2CController");
    private final VpnTransport transport;
    private final Server2Client server2Client = new Server2Client();
    /**
     * Copy-on-write, so listeners may be added or removed while a message is being dispatched.
     */
    private final List<ServerMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean initStateFlag = new AtomicBoolean();

    public S2CController(VpnTransport transport) {
        this.transport = transport;
    }

    public void addListener(ServerMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * The double-checked flag makes registration happen at most once, even if init is called
     * repeatedly or concurrently.
     */
    public void init() {
        if (!initStateFlag.get()) {
            synchronized (initStateFlag) {
                if (!initStateFlag.get()) {
                    initStateFlag.set(true);
                    transport.addTransportCallback(this);
                    server2Client.setListener(this);
                }
            }
        }
    }

    @Override
    public void onServerMessage(String payload) {
        for (ServerMessageListener listener : listeners) {
            listener.onServerMessage(payload);
        }
    }

    @Override
    public void onVpnTransportConnected() {
        server2Client.start();
    }

    @Override
    public void onVpnTransportDisconnected(VpnTransportException exception) {
        // Logs the reason only when the exception carries a message; the receiver stops either
        // way.
        String explanation = exception.getMessage();
        if (explanation != null) {
            logger.error(explanation);
        }
        server2Client.stop();
    }

    public void removeListener(ServerMessageListener listener) {
        listeners.remove(listener);
    }
}
