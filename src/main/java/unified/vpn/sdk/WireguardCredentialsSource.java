/*
 * Gets Wireguard credentials from the carrier backend and packs them into a CredentialsResponse.
 * load reads the switcher start config from extras, and loadCreds asks the backend for WIREGUARD
 * credentials. prepareCreds then runs on the private single-thread executor: it builds the JSON
 * config, applies an optional patcher, and adds the bundles, a 60-second timeout and the VPN
 * params. The result or error reaches the caller's callback.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import bolts.Task;
import com.google.gson.Gson;

/**
 * Class resolves credentials needed to establish Wireguard VPN connection
 */
public class WireguardCredentialsSource implements CredentialsSource {


    /**
     * Each prepareCreds job runs on this one thread, so jobs run one after another.
     */
    private final Executor executor = Executors.newSingleThreadScheduledExecutor();
    private final Context context;
    private final CarrierBackend backend;
    private final Gson gson;
    private final SwitcherParametersReader switcherParametersReader;


    /**
     * Gson and SwitcherParametersReader are taken from DepsLocator, so both must be registered
     * before this constructor runs.
     */
    public WireguardCredentialsSource(Context context, Bundle extras, CarrierBackend carrierBackend, RemoteFileListener listener, UnifiedSdkConfigSource unifiedSdkConfigSource) {
        this.context = context;

        this.backend = carrierBackend;

        this.gson = DepsLocator.instance().provide(Gson.class);
        this.switcherParametersReader = DepsLocator.instance().provide(SwitcherParametersReader.class);

    }

    @Override
    public void preloadCredentials(String url, Bundle extras) {

    }

    @Override
    public Bundle getReportingParams(Bundle extras) {
        return Bundle.EMPTY;
    }

    @Override
    public CredentialsResponse get(String url, ConnectionAttemptId attemptId, Bundle extras) {
        return null;
    }

    @Override
    public void load(String url, ConnectionAttemptId attemptId, Bundle extras, Callback<CredentialsResponse> callback) {
        // Each completed task leads to one callback call: failure with the error cast to
        // VpnException, or success with a result that must not be null.
        loadCreds(switcherParametersReader.read(extras)).continueWith(task -> {
            if (task.isFaulted()) {
                callback.failure(VpnException.cast(task.getError()));
            } else {
                CredentialsResponse response = task.getResult();
                Objects.requireNonNull(response);
                callback.success(response);
            }
            return null;
        });
    }

    @Override
    public VpnStartArguments loadStartParams() {
        return null;
    }

    @Override
    public void storeStartParams(VpnStartArguments startData) {

    }

    private Task<CredentialsResponse> loadCreds(SwitcherStartConfig switcherCredentialsConfig) {
        // Turns the backend's callback into a Bolts task that completes when the backend responds.
        final BoltsExtensions.CallbackTask<PartnerApiCredentials> credentialsTask = new BoltsExtensions.CallbackTask<>();

        SessionConfig params = switcherCredentialsConfig.getSessionConfig();
        backend.credentials(
                switcherCredentialsConfig.getSessionConfig().getApiAnalyticsExtrasBundle(),
                new CredentialsRequest.Builder()
                        .withConnectionType(ConnectionType.WIREGUARD)
                        .withPrivateGroup(params.getPrivateGroup())
                        .withCountry(params.getCountry())
                        .withLocation(params.getLocation())
                        .withExtras(switcherCredentialsConfig.getCredentialsExtras())
                        .withCustomDns(params.getNodeCustomDns())
                        .withUserDns(params.getNodeUserDns())
                        .build(),
                credentialsTask
        );

        // continueWithTask runs whether the request succeeded or failed; prepareCreds checks for a
        // fault itself.
        return credentialsTask.getTask()
                .continueWithTask(task -> prepareCreds(switcherCredentialsConfig, task));
    }

    private Task<CredentialsResponse> prepareCreds(SwitcherStartConfig switcherCredentialsConfig, Task<PartnerApiCredentials> plainCredsTask) {
        // A backend error is passed on as-is, and no work is queued on the executor.
        if (plainCredsTask.isFaulted()) {
            return Task.forError(plainCredsTask.getError());
        }
        // Runs on the single-thread executor with no cancellation token.
        return Task.call(() -> {
                    PartnerApiCredentials credentials = plainCredsTask.getResult();
                    Objects.requireNonNull(credentials);

                    List<String> serversAddresses = new ArrayList<>();
                    // Server addresses keep the order in which the backend lists them.
                    for (CredentialsServer server : credentials.getServers()) {
                        serversAddresses.add(server.getAddress());
                    }

                    Bundle customParams = new Bundle();
                    switcherParametersReader.getResponse(
                            customParams,
                            credentials,
                            switcherCredentialsConfig.getSessionConfig(),
                            switcherCredentialsConfig.getClientInfo(),
                            null);


                    // A separate Bundle filled by the same call and arguments as customParams.
                    Bundle clientData = new Bundle();

                    switcherParametersReader.getResponse(
                            clientData,
                            credentials,
                            switcherCredentialsConfig.getSessionConfig(),
                            switcherCredentialsConfig.getClientInfo(),
                            null);


                    Bundle trackingData = new Bundle();
                    // Tracking data records the transport named in the session config.
                    trackingData.putString("server_protocol", switcherCredentialsConfig.getSessionConfig().getTransport());

                    // The JSON config carries the backend's current access token next to the
                    // credentials.
                    String jsonConfig = gson.toJson(new WireguardConfigData(
                            credentials.getUsername(),
                            credentials.getPassword(),
                            this.backend.getAccessToken(),
                            serversAddresses
                    ));


                    JsonPatchHelper jsonPatchHelper = new JsonPatchHelper(jsonConfig);

                    // With no patcher the unpatched JSON is used. With one, the patched text is
                    // read only after patch has run on the helper.
                    ConfigPatcher patcher = SwitchableCredentialsSource.createPatcher(context, switcherParametersReader.getConfigPatcher(switcherCredentialsConfig.getSessionConfig()));
                    if (patcher != null) {
                        patcher.patch(
                                jsonPatchHelper,
                                credentials,
                                switcherCredentialsConfig.getSessionConfig()
                        );

                        jsonConfig = jsonPatchHelper.getPatched();
                    }

                    // The timeout is 60 seconds, which is 60000 ms cast to int.
                    return CredentialsResponse.newBuilder()
                            .setClientData(clientData)
                            .setConfig(jsonConfig)
                            .setCustomParams(customParams)
                            .setTrackingData(trackingData)
                            .setConnectionTimeout((int) TimeUnit.SECONDS.toMillis(60))
                            .setVpnParams(switcherCredentialsConfig.getSessionConfig().getVpnParams())
                            .build();

                }, executor, null);
    }


}
