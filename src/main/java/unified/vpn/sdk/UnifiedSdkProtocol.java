/*
 * Exposes the SDK's public entry points as static methods that forward to UnifiedSdk. Each method
 * passes its arguments unchanged and returns UnifiedSdk's result, if any. They cover getting and
 * clearing client instances, init, adding and removing state, call and traffic listeners,
 * callback-based status queries, notification and transport updates, and the logging level. No
 * state is kept here.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Abstract and made up only of static members, so it is used through its class name rather than
 * through an object.
 */
public abstract class UnifiedSdkProtocol {
    @NonNull
    public static UnifiedSdk getInstance(@NonNull String clientToken) {
        return UnifiedSdk.getInstance(clientToken);
    }

    /**
     * Listeners are added and removed in pairs, each pair for one listener type. A listener must
     * be removed with the same object that was added.
     */
    public static void addVpnStateListener(VpnStateListener listener) {
        UnifiedSdk.addVpnStateListener(listener);
    }

    public static void removeVpnStateListener(VpnStateListener listener) {
        UnifiedSdk.removeVpnStateListener(listener);
    }

    public static void addVpnCallListener(VpnCallback listener) {
        UnifiedSdk.addVpnCallListener(listener);
    }

    public static void removeVpnCallListener(VpnCallback listener) {
        UnifiedSdk.removeVpnCallListener(listener);
    }

    public static void addTrafficListener(TrafficListener listener) {
        UnifiedSdk.addTrafficListener(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        UnifiedSdk.removeTrafficListener(listener);
    }

    public static void init(Context context) {
        UnifiedSdk.init(context);
    }

    /**
     * Unlike getInstance(clientToken), this overload takes client info and a config instead of a
     * token; the three-argument overload below takes all three.
     */
    public static @NonNull UnifiedSdk getInstance(@NonNull ClientInfo clientInfo, @NonNull UnifiedSdkConfig builder) {
        return UnifiedSdk.getInstance(clientInfo, builder);
    }

    public static @NonNull UnifiedSdk getInstance(@NonNull ClientInfo clientInfo) {
        return UnifiedSdk.getInstance(clientInfo);
    }

    /**
     * Clear client instance
     */
    public static void clearInstance(@NonNull String clientToken) {
        UnifiedSdk.clearInstance(clientToken);
    }

    /**
     * Clear client instances
     */
    public static void clearInstances() {
        UnifiedSdk.clearInstances();
    }

    public static @NonNull UnifiedSdk getInstance(@NonNull String clientToken, @NonNull ClientInfo clientInfo, @NonNull UnifiedSdkConfig builder) {
        return UnifiedSdk.getInstance(clientToken, clientInfo, builder);
    }

    public static @NonNull UnifiedSdk getInstance() {
        return UnifiedSdk.getInstance();
    }

    /**
     * Each query's answer comes back through the given callback, not as a return value.
     */
    public static void getConnectionStatus(Callback<ConnectionStatus> callback) {
        UnifiedSdk.getConnectionStatus(callback);
    }

    public static void getStatus(Callback<SessionInfo> callback) {
        UnifiedSdk.getStatus(callback);
    }

    public static void getVpnState(Callback<VpnState> callback) {
        UnifiedSdk.getVpnState(callback);
    }

    public static void getTrafficStats(Callback<TrafficStats> callback) {
        UnifiedSdk.getTrafficStats(callback);
    }

    /**
     * update notification config
     */
    public static void update(@NonNull SdkNotificationConfig notificationConfig) {
        UnifiedSdk.update(notificationConfig);
    }

    /**
     * The callback is how the caller learns that the transport update has finished.
     */
    public static void update(List<TransportConfig> transports, @NonNull CompletableCallback callback) {
        UnifiedSdk.update(transports, callback);
    }

    public static void setLoggingLevel(int level) {
        UnifiedSdk.setLoggingLevel(level);
    }
}
