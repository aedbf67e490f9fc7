/*
 * Exposes remote configuration. Values, defaults and the last update time are read from a
 * repository, while listener registration and refreshes go through a loader.
 */
package unified.vpn.sdk;

import java.util.Map;

class CarrierRemoteConfig implements RemoteConfig {
    private final RemoteConfigRepository remoteConfigRepository;
    private RemoteConfigLoader loader;

    public CarrierRemoteConfig(RemoteConfigRepository remoteConfigRepository, RemoteConfigLoader loader) {
        this.remoteConfigRepository = remoteConfigRepository;
        this.loader = loader;
    }

    @Override
    public Object get(String key, Object defaultValue) {
        return remoteConfigRepository.get(key, defaultValue);
    }

    @Override
    public long lastFetchTime() {
        return remoteConfigRepository.lastUpdate();
    }

    @Override
    public ObservableSubscription listen(ObservableListener listener) {
        return loader.addListener(listener);
    }

    @Override
    public void setDefaults(Map<String, Object> defaults) {
        remoteConfigRepository.setDefaults(defaults);
    }

    @Override
    public void update(long timeoutMs, CompletableCallback callback) {
        // The timeout goes to the loader. When the loading task finishes, its outcome is forwarded
        // to the callback on the thread that completed it, since no executor is given.
        loader.loadConfig(timeoutMs).continueWith(Callback2CompletableCallback.fromCompletable(callback));
    }
}
