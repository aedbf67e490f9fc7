package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One SDK client, bound to one carrier: its backend and its VPN. The static methods reach the
 * process-wide state in UnifiedSdkGlobal.
 */
public interface UnifiedSdk {

    void clear();

    String getCarrierId();

    void getInfo(Callback<SdkInfo> callback);

    Backend getBackend();

    Vpn getVpn();

    /**
     * Returns the client for this ClientInfo. A client built for other client info is cleared and
     * replaced, so a changed backend URL or carrier takes effect.
     */
    @NonNull
    static UnifiedSdk getInstance(@NonNull ClientInfo clientInfo, @NonNull UnifiedSdkConfig config) {
        UnifiedSdkGlobal global = UnifiedSdkGlobal.getInstance();
        synchronized (global.clients) {
            UnifiedSdkConcrete client = global.clients.get(clientInfo.getCarrierId());
            if (client == null || !client.getClientInfo().equals(clientInfo)) {
                if (client != null) {
                    client.clear();
                }
                client = new UnifiedSdkConcrete(clientInfo, config);
                global.clients.put(clientInfo.getCarrierId(), client);
                global.registered(clientInfo.getCarrierId(), clientInfo, config);
            }
            global.lastClient = client;
            return client;
        }
    }

    /**
     * The client that getInstance(ClientInfo, UnifiedSdkConfig) returned last.
     */
    @NonNull
    static UnifiedSdk getInstance() {
        UnifiedSdk client = UnifiedSdkGlobal.getInstance().lastClient;
        if (client == null) {
            throw new IllegalStateException("No SDK client: call getInstance(ClientInfo, UnifiedSdkConfig) first");
        }
        return client;
    }

    static void update(List<TransportConfig> transports, @NonNull CompletableCallback callback) {
        UnifiedSdkGlobal.update(transports, callback);
    }

    static void update(@NonNull SdkNotificationConfig notificationConfig) {
        UnifiedSdkGlobal.update(notificationConfig);
    }

    static void setLoggingLevel(int level) {
        UnifiedSdkGlobal.setLoggingLevel(level);
    }

    static void getVpnState(@NonNull Callback<VpnState> callback) {
        UnifiedSdkGlobal.getInstance().remoteVpn.getState()
                .continueWith(BoltsCallbacks.callbackContinue(callback), UnifiedSdkGlobal.CALLBACK_EXECUTOR);
    }

    static void getStatus(@NonNull Callback<SessionInfo> callback) {
        UnifiedSdkGlobal.getInstance().getStatus(callback);
    }
}
