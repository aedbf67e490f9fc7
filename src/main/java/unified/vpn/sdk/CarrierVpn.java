/*
 * Start asks the backend for credentials, turns them into a parameter bundle and starts the remote
 * VPN; stop only asks the remote VPN to stop. Both report to the caller's CompletableCallback on
 * the given executor. After clear, a credentials answer that arrives is turned into a failure
 * instead of a start.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Starts and stops the VPN for one carrier. A start saves itself as the last start, gets
 * credentials for its location from the backend, then hands them, the session config and the
 * client info to the remote VPN.
 */
class CarrierVpn {

    private static final Logger LOGGER = Logger.create("CarrierVpn");

    private final RemoteVpnBolts remoteVpn;
    private final CarrierBackend backend;
    private final ClientInfo clientInfo;
    private final UnifiedSdkConfigSource configSource;
    private final SwitcherParametersReader parametersReader;
    private final Executor callbackExecutor;
    /**
     * Volatile so that the credentials callback, which may run on another thread, sees the write
     * made by clear. It is only ever set, never reset.
     */
    private volatile boolean cleared;

    public CarrierVpn(Context context, RemoteVpnBolts remoteVpn, CarrierBackend backend, ClientInfo clientInfo,
                      UnifiedSdkConfigSource configSource, EventBus eventBus,
                      SwitcherParametersReader parametersReader, Executor callbackExecutor) {
        this.remoteVpn = remoteVpn;
        this.backend = backend;
        this.clientInfo = clientInfo;
        this.configSource = configSource;
        this.parametersReader = parametersReader;
        this.callbackExecutor = callbackExecutor;
    }

    public void start(@NonNull SessionConfig sessionConfig, @NonNull CompletableCallback callback) {
        // Saved before the credentials request, so the last start is recorded even when that
        // request fails.
        configSource.saveLastStart(sessionConfig);
        backend.credentials(sessionConfig.getLocation(), sessionConfig.getTransport(), new Callback<PartnerApiCredentials>() {
            @Override
            public void success(@NonNull PartnerApiCredentials credentials) {
                // A client cleared while the credentials request was in flight gets a failure
                // instead of a started VPN. The failure takes the same path below, so it is logged
                // and reported on the executor.
                if (cleared) {
                    failure(new VpnException("SDK client cleared"));
                    return;
                }
                Bundle params = parametersReader.toBundle(credentials, sessionConfig, clientInfo);
                // Running the continuation on callbackExecutor puts the caller's callback on that
                // executor, the same one the failure path uses.
                remoteVpn.startVpn(sessionConfig.getReason(), sessionConfig.getTransport(), null, params)
                        .continueWith(BoltsCallbacks.callbackContinue(callback), callbackExecutor);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                LOGGER.error(e, "start at %s", sessionConfig.getLocation());
                callbackExecutor.execute(() -> callback.error(e));
            }
        });
    }

    public void stop(@NonNull String reason, @NonNull CompletableCallback callback) {
        remoteVpn.stop(reason).continueWith(BoltsCallbacks.callbackContinue(callback), callbackExecutor);
    }

    void clear() {
        cleared = true;
    }
}
