/*
 * Client side of the provider: builds request bundles with its extra keys and sends them through
 * apiProviderDelegate for connect, update and disconnect. connect must succeed first, because it
 * stores the token's base64 public key in latestPublicKey and, on success, keeps the returned
 * config in lastConnectConfig, whose extras are later sent as return params. update and disconnect
 * reuse both fields and take the session id from the config passed to them.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import bolts.Task;

class WireguardDataSource {

    private static final Logger LOGGER = Logger.create("WireguardDataSource");

    private final WireguardApiProviderDelegate apiProviderDelegate;
    /**
     * Replaced by connect before its request is built; every later request sends whatever key the
     * last connect stored.
     */
    private String latestPublicKey = "";
    /**
     * Set only by parseConnectResult, so it stays null until a connect succeeds; the disconnect
     * and update parameters of the same name hide it and supply only the session id.
     */
    private WireguardConnectConfig lastConnectConfig;

    public WireguardDataSource(final WireguardApiProviderDelegate apiProviderDelegate) {
        this.apiProviderDelegate = apiProviderDelegate;
    }

    /**
     * Session id and return params are added only when available. connect passes a null session
     * id, which its provider branch never reads. Before any successful connect, update and
     * disconnect bundles lack return params, so the provider rejects them with
     * IllegalArgumentException.
     */
    private Bundle buildApiParams(String config, String sessionId, Bundle customParams) {
        Bundle bundle = new Bundle();
        if (sessionId != null) {
            bundle.putString(WireguardDataMainProcessContentProvider.EXTRA_SESSION_ID, sessionId);
        }
        bundle.putBundle(WireguardDataMainProcessContentProvider.EXTRA_CUSTOM_PARAMS, customParams);
        if (lastConnectConfig != null) {
            bundle.putBundle(WireguardDataMainProcessContentProvider.EXTRA_RETURN_PARAMS, lastConnectConfig.getExtras());
        }
        bundle.putString(WireguardDataMainProcessContentProvider.EXTRA_PUBLIC_KEY, latestPublicKey);
        bundle.putString(WireguardDataMainProcessContentProvider.EXTRA_CONFIG, config);
        return bundle;
    }

    /**
     * onSuccess runs parseConnectResult only when the call did not fault or cancel; an error
     * passes straight through to the returned task.
     */
    private Task getWireguardConnectDataTask(String config, Bundle customParams) {
        return apiProviderDelegate.performWireguardApiCall(
                WireguardDataMainProcessContentProvider.METHOD_WIREGUARD_CONNECT,
                buildApiParams(config, null, customParams)
        ).onSuccess(this::parseConnectResult);
    }


    private WireguardConnectConfig parseConnectResult(Task task) {
        lastConnectConfig = (WireguardConnectConfig) Objects.requireNonNull(task.getResult());
        LOGGER.info(String.format("successful connect = %s", lastConnectConfig));

        return lastConnectConfig;
    }

    public Task connect(
            String config,
            Bundle customParams,
            w8.f_2 connectToken
    ) {
        // The key is stored before the request is built so buildApiParams includes it.
        latestPublicKey = connectToken.getPublicKey().toBase64();

        return getWireguardConnectDataTask(config, customParams);
    }

    /**
     * Blocks for at most 15 seconds and never throws: every failure, including an error thrown by
     * the task, is caught and logged.
     */
    public void disconnect(
            String config,
            Bundle customParams,
            WireguardConnectConfig lastConnectConfig
    ) {
        try {
            final Task result = apiProviderDelegate.performWireguardApiCall(
                    WireguardDataMainProcessContentProvider.METHOD_WIREGUARD_DISCONNECT,
                    buildApiParams(config, lastConnectConfig.getSessionId(), customParams)
            );
            result.waitForCompletion(15, TimeUnit.SECONDS);
            if (result.isFaulted()) {
                // Rethrowing the task's error sends it to the same catch-and-log path as other
                // failures.
                throw result.getError();
            }
            LOGGER.info("successful disconnect");
        } catch (Throwable e) {
            LOGGER.error(e, "error on disconnect api call");
        }
    }

    @SuppressWarnings("unchecked")
    public Task update(
            String config,
            Bundle customParams,
            WireguardConnectConfig lastConnectConfig
    ) {
        Task result = apiProviderDelegate.performWireguardApiCall(
                WireguardDataMainProcessContentProvider.METHOD_WIREGUARD_UPDATE,
                buildApiParams(config, lastConnectConfig.getSessionId(), customParams)
        );
        // continuation bound to the update task itself
        return result.continueWithTask(new k3.l_2(1, result));
    }
}
