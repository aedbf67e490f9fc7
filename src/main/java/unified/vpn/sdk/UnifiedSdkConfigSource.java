/*
 * Each setting is stored as a Gson JSON string under its own key, in the KeyValueStorage that
 * DepsLocator provides at the moment of the call. Methods that return a Task do their reading or
 * writing on the executor. The save, set, register and remove methods, and loadBackendUrls and
 * isUseFallbackUrls, touch storage on the caller's thread.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import bolts.Task;

/**
 * The SDK settings that outlive the process, as JSON in the key-value storage: transports,
 * notification, the last VPN start, backend URLs and the registered clients. Writes that return a
 * Task run on the executor.
 */
public class UnifiedSdkConfigSource {

    private static final String KEY_TRANSPORTS = "sdk:config:transports";
    private static final String KEY_NOTIFICATION = "sdk:config:notification";
    private static final String KEY_LAST_START = "sdk:config:last_start";
    private static final String KEY_BACKEND_URLS = "sdk:config:backend_urls";
    private static final String KEY_FALLBACK_URLS = "sdk:config:use_fallback_urls";
    private static final String KEY_ANALYTICS = "sdk:config:analytics";
    private static final String KEY_RECONNECTION = "sdk:config:reconnection";
    /**
     * A prefix: a client's key is this prefix followed by its token, so token abc gives
     * sdk:config:client:abc.
     */
    private static final String KEY_CLIENT = "sdk:config:client:";

    private final Executor executor;
    private final Gson gson = new Gson();

    public UnifiedSdkConfigSource(Executor executor, ResourceReader resourceReader) {
        this.executor = executor;
    }

    /**
     * Looked up on every call rather than kept in a field, so the storage must be registered in
     * DepsLocator before any read or write.
     */
    private KeyValueStorage storage() {
        return DepsLocator.instance().provide(KeyValueStorage.class);
    }

    private void put(String key, Object value) {
        // Every value goes through gson.toJson, so even a boolean is stored as the JSON text true
        // or false.
        storage().edit().putString(key, gson.toJson(value)).apply();
    }

    @NonNull
    public Task<Void> storeTransports(@NonNull List<TransportConfig> transports) {
        return Task.call(() -> {
            // Runs when the executor gets to the task, after this method has already returned it.
            put(KEY_TRANSPORTS, transports);
            return null;
        }, executor);
    }

    @NonNull
    public Task<Void> storeNotification(@NonNull SdkNotificationConfig notificationConfig) {
        return Task.call(() -> {
            put(KEY_NOTIFICATION, notificationConfig);
            return null;
        }, executor);
    }

    /**
     * The result is null when no notification config has been stored.
     */
    @NonNull
    public Task<SdkNotificationConfig> loadNotification() {
        // A missing key gives a null string, and Gson.fromJson of null returns null; that is how
        // the Task ends up with a null result.
        return Task.call(() -> gson.fromJson(storage().getString(KEY_NOTIFICATION, null), SdkNotificationConfig.class), executor);
    }

    /**
     * Unlike the store methods, writes at once on the caller's thread and returns no Task.
     */
    public void saveLastStart(@NonNull SessionConfig sessionConfig) {
        put(KEY_LAST_START, sessionConfig);
    }

    /**
     * The result is null when nothing has been started yet.
     */
    @NonNull
    public Task<SessionConfig> loadLastStart() {
        return Task.call(() -> gson.fromJson(storage().getString(KEY_LAST_START, null), SessionConfig.class), executor);
    }

    public void saveBackendUrls(@NonNull List<String> urls) {
        put(KEY_BACKEND_URLS, urls);
    }

    @NonNull
    public List<String> loadBackendUrls() {
        List<String> urls = gson.fromJson(storage().getString(KEY_BACKEND_URLS, null),
                new TypeToken<List<String>>() { }.getType());
        // A missing key, or stored JSON null, makes Gson return null. A new empty list replaces
        // it, so callers get a list either way.
        return urls == null ? new ArrayList<>() : urls;
    }

    public boolean isUseFallbackUrls() {
        // Reads the text that put wrote, true or false. The default of false makes a missing key
        // read as false, and Boolean.parseBoolean reads any other text as false too.
        return Boolean.parseBoolean(storage().getString(KEY_FALLBACK_URLS, "false"));
    }

    public void setUseFallbackUrls(boolean useFallbackUrls) {
        put(KEY_FALLBACK_URLS, useFallbackUrls);
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        put(KEY_ANALYTICS, analyticsEnabled);
    }

    public void setReconnectionEnabled(boolean reconnectionEnabled) {
        put(KEY_RECONNECTION, reconnectionEnabled);
    }

    public void registerClient(@NonNull String clientToken, @NonNull ClientInfo clientInfo,
                               @NonNull UnifiedSdkConfig config) {
        // Stores only the client info as JSON under the token's own key.
        put(KEY_CLIENT + clientToken, clientInfo);
    }

    public void removeClient(@NonNull String clientToken) {
        // Puts null directly rather than going through put, since gson.toJson(null) would store
        // the text null instead.
        storage().edit().putString(KEY_CLIENT + clientToken, null).apply();
    }
}
