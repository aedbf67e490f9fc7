/*
 * Passes each Backend call straight to the carrier backend, swapping in a wrapper callback. The
 * wrapper makes the app's callback run on the SDK's shared callback executor rather than on
 * whatever thread the carrier answered on.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * The app's view of a carrier's backend. Answers arrive on UnifiedSdkGlobal.CALLBACK_EXECUTOR.
 */
class BackendImpl implements Backend {

    private final CarrierBackend backend;

    public BackendImpl(CarrierBackend backend) {
        this.backend = backend;
    }

    @Override
    public void login(@NonNull AuthMethod authMethod, @NonNull Callback<User> callback) {
        backend.login(authMethod, onCallbackExecutor(callback));
    }

    @Override
    public void locations(@NonNull ConnectionType connectionType, @NonNull Callback<AvailableLocations> callback) {
        backend.locations(connectionType, onCallbackExecutor(callback));
    }

    @Override
    public void remainingTraffic(@NonNull Callback<RemainingTraffic> callback) {
        backend.remainingTraffic(onCallbackExecutor(callback));
    }

    /**
     * Each outcome is re-posted as a separate task, so the caller's callback runs after the
     * carrier's callback returns. Results and exceptions pass through unchanged.
     */
    private static <T> Callback<T> onCallbackExecutor(Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void success(@NonNull T result) {
                UnifiedSdkGlobal.CALLBACK_EXECUTOR.execute(() -> callback.success(result));
            }

            @Override
            public void failure(@NonNull VpnException e) {
                UnifiedSdkGlobal.CALLBACK_EXECUTOR.execute(() -> callback.failure(e));
            }
        };
    }
}
