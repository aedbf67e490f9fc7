/*
 * Builds one SDK instance from shared dependencies taken from DepsLocator: a CarrierBackend
 * created for this ClientInfo, and a CarrierVpn that uses it. Both are stored in CarrierDepsHolder
 * under the carrier id and exposed through VpnImpl and BackendImpl. A bus subscription watches
 * StateSwitchEvents for this carrier. When the previous state was CONNECTED and the SDK now
 * reports IDLE, it reloads the last start's SessionConfig and starts the VPN again. clear()
 * cancels that subscription before clearing the VPN.
 */
package unified.vpn.sdk;

import java.util.Collections;

import bolts.Task;

/**
 * Wires one carrier's backend and VPN together, keyed by the ClientInfo carrier id.
 */
class UnifiedSdkConcrete implements UnifiedSdk {
    private final ClientInfo clientInfo;
    private final VpnImpl vpn;
    private final DeviceIDProvider deviceIDProvider;
    private final BackendImpl backend;
    private final EventBus eventBus;
    private final EventBus.BusSubscription busSubscription;


    public UnifiedSdkConcrete(
            ClientInfo clientInfo,
            UnifiedSdkConfig unifiedSdkConfig) {
        this.clientInfo = clientInfo;

        CarrierDepsHolder depsHolder = DepsLocator.instance().provide(CarrierDepsHolder.class);
        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        UnifiedSdkConfigSource configSource = DepsLocator.instance().provide(UnifiedSdkConfigSource.class);
        SwitcherParametersReader switcherReader = DepsLocator.instance().provide(SwitcherParametersReader.class);
        deviceIDProvider = DepsLocator.instance().provide(DeviceIDProvider.class);
        eventBus = DepsLocator.instance().provide(EventBus.class);

        RemoteVpnBolts vpnBolts = DepsLocator.instance().provide(RemoteVpnBolts.class);
        // The "client" parameter ties the provided backend to this ClientInfo.
        CarrierBackend carrierBackend = DepsLocator.instance().provide(
                CarrierBackend.class, Collections.singletonMap("client", clientInfo));

        CarrierVpn vpnApi = new CarrierVpn(
                UnifiedSdkGlobal.getContext(),
                vpnBolts,
                carrierBackend,
                clientInfo,
                configSource,
                eventBus,
                switcherReader,
                UnifiedSdkDeps.executor(unifiedSdkConfig.getMode())
        );
        // Entries are keyed by carrier id, so other code can look up this carrier's backend and
        // VPN by that id.
        depsHolder.backends.put(clientInfo.getCarrierId(), carrierBackend);
        depsHolder.vpns.put(clientInfo.getCarrierId(), vpnApi);

        vpn = new VpnImpl(vpnApi);
        backend = new BackendImpl(carrierBackend);

        // The subscription is kept so that clear() can cancel it; the lambda binds events to this
        // instance's ClientInfo.
        busSubscription = eventBus.register(event -> handleCarrierEvent(clientInfo, event));
    }

    ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * Reads "device_id" from the DeviceInfo map and reports it through success only, using an
     * empty string when the key is absent; the null return just completes the background task.
     */
    private Object loadInfo(final Callback<SdkInfo> callback) {
        String deviceId = DeviceInfo.from(UnifiedSdkGlobal.getContext(), deviceIDProvider).asMap(
                null,
                clientInfo.getCarrierId(),
                clientInfo.isClearDeviceId()
        ).get("device_id");

        if (deviceId != null) {
            callback.success(new SdkInfo(deviceId, clientInfo.getCarrierId()));
        } else {
            callback.success(new SdkInfo("", clientInfo.getCarrierId()));
        }

        return null;
    }

    private void handleCarrierEvent(
            ClientInfo clientInfo,
            Object sender) {
        if (sender instanceof StateSwitchEvent) {
            StateSwitchEvent event = (StateSwitchEvent) sender;

            // Switch events for other carriers are ignored, so each instance reacts only to its
            // own carrier.
            if (!event.getState().second.getCarrierId().equals(clientInfo.getCarrierId())) {
                return;
            }
            // The current state is fetched asynchronously, and the restart decision is made in
            // RestartOnIdleCallback.
            UnifiedSdk.getVpnState(new RestartOnIdleCallback(event));
        }
    }

    @Override
    public void clear() {
        busSubscription.cancel();
        vpn.clear();
    }

    @Override
    public String getCarrierId() {
        return clientInfo.getCarrierId();
    }

    @Override
    public void getInfo(Callback<SdkInfo> callback) {
        // Runs off the calling thread, so the callback is invoked on a background thread.
        Task.callInBackground(() -> loadInfo(callback));
    }

    @Override
    public Backend getBackend() {
        return backend;
    }

    @Override
    public Vpn getVpn() {
        return vpn;
    }

    private class RestartOnIdleCallback implements Callback<VpnState> {
        final StateSwitchEvent stateSwitchEvent;

        RestartOnIdleCallback(StateSwitchEvent stateSwitchEvent) {
            this.stateSwitchEvent = stateSwitchEvent;
        }

        private Object handleSessionConfig(final Task<SessionConfig> task) {
            SessionConfig sessionConfig = task.getResult();
            if (sessionConfig != null) {
                // Tags the restarted session with the reason "a_network"; the start result is
                // discarded through CompletableCallback.EMPTY.
                sessionConfig.updateReason("a_network");
                vpn.start(sessionConfig, CompletableCallback.EMPTY);
            }
            return null;
        }

        @Override
        public void success(VpnState vpnState) {
            // Restarts only when the switch left CONNECTED and the SDK has since fallen to IDLE; a
            // missing saved config means no restart.
            if (stateSwitchEvent.getState().first == VpnState.CONNECTED && vpnState == VpnState.IDLE) {
                UnifiedSdkGlobal.getInstance().configSource.loadLastStart()
                    .continueWith(task -> handleSessionConfig(task));
            }
        }

        @Override
        public void failure(VpnException vpnException) {

        }
    }
}
