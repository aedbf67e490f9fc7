/*
 * Builds RemoteConfigLoader instances for DepsLocator from a map of arguments. The map needs a
 * ClientInfo under "client" and may carry a CarrierBackend under "backend"; without one, a backend
 * is created here. The loader reads through a RemoteConfigSource backed by BackendBolts, where
 * canLoad checks whether the user is logged in and load fetches the remote config. It stores
 * through a RemoteConfigRepository keyed by the same carrier id.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executors;

import bolts.Task;
import com.google.gson.Gson;

class RemoteConfigLoaderFactory implements DepsLocator.DepsFactory<RemoteConfigLoader> {
    private final Context context;
    private final EventBus eventBus;
    private final Gson gson;

    private UnifiedSdkConfigSource configSource;

    private final KeyValueStorage keyValueStorage;

    public RemoteConfigLoaderFactory(Context context, UnifiedSdkConfigSource unifiedSdkConfigSource, Gson gson, KeyValueStorage keyValueStorage, EventBus eventBus) {
        this.context = context;
        this.configSource = unifiedSdkConfigSource;
        this.gson = gson;
        this.keyValueStorage = keyValueStorage;
        this.eventBus = eventBus;
    }

    @Override // unified.vpn.sdk.DepsLocator.DepsFactory
    public RemoteConfigLoader create(Map<String, Object> map) {
        // A null map or a missing client gives null rather than an exception; a value of the wrong
        // type under either key would throw ClassCastException.
        if (map == null) {
            return null;
        }
        ClientInfo clientInfo = (ClientInfo) map.get("client");
        if (clientInfo == null) {
            return null;
        }
        CarrierBackend carrierBackend = (CarrierBackend) map.get("backend");
        if (carrierBackend == null) {
            // The fallback backend routes through a "remote-config" RouterProvider using
            // RemoteVpnBolts from DepsLocator, and each such call creates its own single-thread
            // executor.
            RemoteVpnBolts remoteVpnBolts = (RemoteVpnBolts) DepsLocator.instance().provide(RemoteVpnBolts.class);
            Context context = this.context;
            carrierBackend = CarrierFactory.createBackend(context, clientInfo, "4.9.3", BackendContextProvider.provide(context), new RouterProvider(this.configSource, "remote-config", remoteVpnBolts), Executors.newSingleThreadExecutor());
        }
        // RemoteConfigAccess is looked up from the global DepsLocator on every create call, not
        // stored in the factory.
        RemoteConfigAccess remoteConfigAccess = (RemoteConfigAccess) DepsLocator.instance().provide(RemoteConfigAccess.class);
        final BackendBolts backendBolts = new BackendBolts(carrierBackend);
        return new RemoteConfigLoader(this.keyValueStorage, new RemoteConfigSource() {
            @Override // unified.vpn.sdk.RemoteConfigSource
            public Task canLoad() {
                return backendBolts.isLoggedIn();
            }

            @Override // unified.vpn.sdk.RemoteConfigSource
            public Task load() {
                return backendBolts.remoteConfig();
            }
        }, clientInfo.getCarrierId(), new RemoteConfigRepository(this.gson, remoteConfigAccess, clientInfo.getCarrierId()), this.eventBus);
    }
}
