/*
 * Talks to WireGuard partner servers over HTTPS. connect registers the client public key and tries
 * the listed servers through a round-robin rotator until one answers, then turns the reply into a
 * WireguardConnectConfig. The chosen server host and the server's session id go into the config
 * extras, which disconnect and pingConnectionStatus read back, so those calls need the extras from
 * a successful connect. All three share performApiCall, which posts JSON through the network layer
 * and exposes the reply body as a Bolts task that callers wait on for at most ten seconds.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import bolts.Task;
import bolts.TaskCompletionSource;
import com.google.gson.Gson;
import okhttp3.HttpUrl;

class PartnerWireguardApi implements WireguardApi {

    private static final Logger LOGGER = Logger.create(
            "SWireGuard"
    );

    private final Gson gson;
    private final INetworkLayer networkLayer;
    private final ReportUrlPrefs reportUrlPrefs;
    /**
     * Turns the server TTL and the measured ping delay into the ping interval that connect sets.
     */
    private final WireguardDelayCalculator delayCalculator = new WireguardDelayCalculator();

    static final String URL = "url";
    static final String USERNAME = "username";
    static final String PASSWORD = "password";
    static final String SESSION_TRAFFIC_EXCEED = "SESSION_TRAFFIC_EXCEED";
    static final String SESSION_ID = "session_id";
    static final String CLIENT_PUBLIC_KEY = "client_public_key";

    public PartnerWireguardApi(Gson gson,
                               ReportUrlPrefs reportUrlPrefs,
                               INetworkLayer networkLayer) {
        this.gson = gson;
        this.reportUrlPrefs = reportUrlPrefs;
        this.networkLayer = networkLayer;
    }

    @Override
    public WireguardConnectConfig connect(
            String authMethodJson,
            Bundle additionalData,
            String clientKey
    ) throws WireguardTransportException {
        try {

            // The auth method JSON supplies the credentials and the server list. A malformed
            // string or a missing list fails here and reaches the outer catch, which throws code
            // -100 with the cause attached.
            WireguardConfigData authMethod = gson.fromJson(
                    authMethodJson,
                    WireguardConfigData.class
            );
            JSONObject connectData = new JSONObject();
            connectData.put(PASSWORD, authMethod.getPassword());
            connectData.put(USERNAME, authMethod.getUsername());
            connectData.put(CLIENT_PUBLIC_KEY, clientKey);
            List<String> servers = authMethod.getServers();
            // Each attempt takes its host from the rotator rather than from the list in order, and
            // each outcome is reported back to it through success or failure.
            RoundRobinUrlRotator reportingUrlRotator = new RoundRobinUrlRotator(
                    reportUrlPrefs,
                    () -> servers
            );

            // Makes as many attempts as there are listed servers. With an empty list no attempt is
            // made, and the method falls through to the final -100 error with no cause.
            for (int serverId = 0; serverId < servers.size(); serverId++) {
                String serverUrl = reportingUrlRotator.provide();
                try {
                    Task connectResult =
                            getWireguardConnectDataTask(
                                    serverUrl,
                                    connectData);
                    // A call that has not finished within ten seconds is neither faulted nor holds
                    // a result. The else branch then reports that server as failed with a null
                    // error, and the next attempt starts.
                    connectResult.waitForCompletion(10L, TimeUnit.SECONDS);
                    if (!connectResult.isFaulted() && connectResult.getResult() != null) {
                        reportingUrlRotator.success(serverUrl);
                        WireguardConnectResponse connectResponse =
                                (WireguardConnectResponse) connectResult.getResult();
                        Objects.requireNonNull(connectResponse);
                        int serverTtl = connectResponse.getTtl();
                        // Bundle.getInt returns 0 when the key is absent, so a missing ping delay
                        // reaches the calculator as 0.
                        int pingDelay = additionalData.getInt(
                                "transport:ping:delay");
                        int ttl = delayCalculator.calculate(
                                serverTtl,
                                pingDelay);
                        Bundle configExtras = new Bundle();
                        configExtras.putString(SESSION_ID, connectResponse.getSession());
                        configExtras.putString(URL, serverUrl);
                        return WireguardConnectConfig.newBuilder()
                                .sessionId(UUID.randomUUID().toString())
                                .connectAddress(String.format(
                                        Locale.ENGLISH,
                                        "%s:%d",
                                        connectResponse.getConnectIp(),
                                        connectResponse.getConnectPort())
                                )
                                .dnsServers(Collections.singletonList(connectResponse.getDns()))
                                .extras(configExtras)
                                .pingInitialDelaySeconds(ttl)
                                .pingIntervalSeconds(ttl)
                                .keepAliveIntervalSeconds(connectResponse.getKeepAlive())
                                .internalIp(connectResponse.getInternalIp())
                                .serverPublicKey(connectResponse.getServerPublicKey())
                                .build();
                    } else {
                        reportingUrlRotator.failure(
                                serverUrl,
                                PartnerRequestException.unexpected(
                                        connectResult.getError()
                                )
                        );
                    }

                } catch (Throwable e) {
                    // Any exception during one attempt, including a reply that fails to parse,
                    // marks that server as failed and lets the loop try the next one instead of
                    // ending connect.
                    reportingUrlRotator.failure(serverUrl, PartnerRequestException.unexpected(e));
                    LOGGER.error(e);
                }
            }
        } catch (Throwable e) {
            // Reached only by failures outside the attempts, such as bad auth JSON, because each
            // attempt catches its own errors.
            LOGGER.error(e);
            throw new WireguardTransportException(-100, e);
        }
        // Reached after every attempt ended without a usable reply.
        throw new WireguardTransportException(-100, null);
    }

    @Override
    public void disconnect(
            String authMethodJson,
            Bundle additionalData,
            Bundle extras,
            String clientPublicKey,
            String serverPublicKey) {
        // The request is posted but not waited on, and any error while building it is only logged.
        try {
            WireguardConfigData wireguardConfig = gson.fromJson(
                    authMethodJson,
                    WireguardConfigData.class
            );
            JSONObject disconnectData = new JSONObject();
            // extras must be the bundle from the config that connect built, which holds the host
            // and the server session id.
            String serverUrl = extras.getString(URL);
            String sessionId = extras.getString(SESSION_ID);
            disconnectData.put(PASSWORD, wireguardConfig.getPassword());
            disconnectData.put(USERNAME, wireguardConfig.getUsername());
            disconnectData.put(SESSION_ID, sessionId);
            performApiCall(
                    serverUrl,
                    "wireguard/disconnect",
                    disconnectData.toString());
        } catch (Exception e) {
            LOGGER.error(e);
        }
    }

    @Override
    public void pingConnectionStatus(
            String authMethodJson,
            Bundle additionalData,
            Bundle extras,
            String clientPublicKey,
            String serverPublicKey) throws WireguardTransportException {
        try {
            WireguardConfigData wireguardConfig = gson.fromJson(
                    authMethodJson,
                    WireguardConfigData.class
            );
            JSONObject updateData = new JSONObject();
            String serverUrl = extras.getString(URL);
            String sessionId = extras.getString(SESSION_ID);
            updateData.put(PASSWORD, wireguardConfig.getPassword());
            updateData.put(USERNAME, wireguardConfig.getUsername());
            updateData.put(SESSION_ID, sessionId);
            Task updateResult =
                    performApiCall(
                            serverUrl,
                            "wireguard/update",
                            updateData.toString()
                    );

            updateResult.waitForCompletion(10L, TimeUnit.SECONDS);
            // Only server result codes raise errors here: -101 for an internal error or a missing
            // session, -102 for exceeded session traffic. A failed, cancelled or unanswered call
            // does not throw.
            if (!updateResult.isFaulted() && !updateResult.isCancelled() && updateResult.getResult() != null) {
                // The task result is the raw body string, which is read here only for its result
                // and error fields.
                BaseResponse statusResponse =
                        gson.fromJson((String) updateResult.getResult(), BaseResponse.class);
                LOGGER.verbose("%s", statusResponse.toString());
                if (PartnerRequestException.CODE_INTERNAL_SERVER_ERROR.equals(statusResponse.getResult())
                        || PartnerRequestException.CODE_SESSION_NOT_FOUND.equals(statusResponse.getResult())) {
                    throw new WireguardTransportException(-101, null);
                } else if (SESSION_TRAFFIC_EXCEED.equals(statusResponse.getResult())) {
                    throw new WireguardTransportException(-102, null);
                }
            }
        } catch (JSONException | InterruptedException e) {
            // Only JSON building errors and an interrupted wait are caught here. The
            // WireguardTransportException codes thrown above reach the caller.
            LOGGER.error(e);
        }
    }

    private Task performApiCall(
            final String baseUrl,
            final String path,
            String data) {
        // baseUrl is set as the host of an https URL, so it must be a bare host name such as an
        // entry of the server list. The path is passed separately to postRequest.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host(baseUrl);
        HttpUrl url = urlBuilder.build();
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        networkLayer.postRequest(
                url.toString(),
                path,
                data,
                new HashMap<String, String>(),
                new ApiCallback<CallbackData>() {
                    @Override
                    public void failure(PartnerRequestException e) {
                        // trySet leaves an already completed task unchanged, so a second callback
                        // cannot complete it again.
                        taskCompletionSource.trySetError(e);
                    }

                    @Override
                    public void success(
                            ApiRequest request,
                            CallbackData result) {
                        // The task holds the unparsed body string. connect maps it to a
                        // WireguardConnectResponse, and pingConnectionStatus parses it as a
                        // BaseResponse.
                        taskCompletionSource.trySetResult(result.getBody());
                    }
                }
        );
        return taskCompletionSource.getTask();
    }

    /**
     * This runs through onSuccess, so only on a task that finished without fault. A body that
     * fails to parse makes it throw, which faults the returned task.
     */
    private WireguardConnectResponse parseConnectResponse(Task result) {
        return gson.fromJson((String) result.getResult(), WireguardConnectResponse.class);
    }

    private Task getWireguardConnectDataTask(String baseUrl, JSONObject jsonObject) {
        return performApiCall(
                baseUrl,
                "wireguard/connect",
                jsonObject.toString()
        ).onSuccess(this::parseConnectResponse);
    }
}
