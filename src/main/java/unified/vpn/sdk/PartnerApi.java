/*
 * Builds the parameter map for each backend call and passes it to SdkApi.request together with the
 * method, the endpoint path, the shared JsonParser and the answer's class. SdkApi then delivers
 * the parsed answer or the error to the ApiCallback. login assembles its form from DeviceInfo,
 * ClientInfo's carrier and flag, and the app and SDK versions. The other calls start from a map
 * holding only the access token and add their own fields.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The partner backend's /user calls (PartnerApiContract): login, locations, remaining traffic and
 * credentials. Calls after login carry the access token as the access_token parameter.
 */
class PartnerApi {

    private final Context context;
    private final SdkApi sdkApi;
    private final JsonParser parser;
    private final ClientInfo clientInfo;
    private final String appVersion;
    private final String sdkVersion;
    private final DeviceIDProvider deviceIDProvider;

    public PartnerApi(Context context, SdkApi sdkApi, JsonParser parser, ClientInfo clientInfo, String appVersion,
                      String sdkVersion, DeviceIDProvider deviceIDProvider, PartnerCelpher partnerCelpher) {
        this.context = context;
        this.sdkApi = sdkApi;
        this.parser = parser;
        this.clientInfo = clientInfo;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.deviceIDProvider = deviceIDProvider;
    }

    /**
     * POST form: auth_method (and auth_token when the method has one), the device fields, the
     * carrier, app and SDK versions.
     */
    public void login(AuthMethod authMethod, ApiCallback<LoginResponse> callback) {
        // The device fields use this app's package name as the app id. Unless ClientInfo asks for
        // the clear id, device_id is derived from carrier plus device id, so one install sends a
        // different id to each carrier. The map is copied so the auth and version fields below can
        // be added.
        Map<String, String> params = new HashMap<>(DeviceInfo.from(context, deviceIDProvider)
                .asMap(context.getPackageName(), clientInfo.getCarrierId(), clientInfo.isClearDeviceId()));
        params.put(PartnerApiContract.Fields.AUTH_METHOD, authMethod.getMethod());
        // An auth method without a token sends only auth_method, with no auth_token key rather
        // than an empty one.
        if (authMethod.getToken() != null) {
            params.put(PartnerApiContract.Fields.ARG_AUTH_TOKEN, authMethod.getToken());
        }
        params.put(PartnerApiContract.Fields.APP_VERSION, appVersion);
        params.put(PartnerApiContract.Fields.SDK_VERSION, sdkVersion);
        call(SdkNetworkLayer.RequestType.POST, PartnerApiContract.Endpoints.USER_LOGIN, params, LoginResponse.class, callback);
    }

    /**
     * GET: access_token, type.
     */
    public void locations(String accessToken, ConnectionType type, ApiCallback<AvailableLocations> callback) {
        Map<String, String> params = tokenParams(accessToken);
        // The connection type goes as its apiName, not its enum name.
        params.put(PartnerApiContract.Fields.TYPE, type.apiName());
        call(SdkNetworkLayer.RequestType.GET, PartnerApiContract.Endpoints.USER_LOCATION, params, AvailableLocations.class, callback);
    }

    /**
     * GET: access_token.
     */
    public void remainingTraffic(String accessToken, ApiCallback<RemainingTrafficEntity> callback) {
        call(SdkNetworkLayer.RequestType.GET, PartnerApiContract.Endpoints.USER_REMAINING_TRAFFIC, tokenParams(accessToken),
                RemainingTrafficEntity.class, callback);
    }

    /**
     * POST form: access_token, location (the location's name) and type (the transport).
     */
    public void provide(String accessToken, String location, String transport,
                        ApiCallback<PartnerApiCredentialsEntity> callback) {
        Map<String, String> params = tokenParams(accessToken);
        params.put(PartnerApiContract.Fields.LOCATION, location);
        params.put(PartnerApiContract.Fields.TYPE, transport);
        call(SdkNetworkLayer.RequestType.POST, PartnerApiContract.Endpoints.USER_PROVIDE, params,
                PartnerApiCredentialsEntity.class, callback);
    }

    /**
     * Returns a new mutable map each time, so each call adds its own fields without touching
     * another's.
     */
    private Map<String, String> tokenParams(String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put(PartnerApiContract.Fields.ACCESS_TOKEN, accessToken);
        return params;
    }

    private <T> void call(SdkNetworkLayer.RequestType method, String path, Map<String, String> params, Class<T> type,
                          ApiCallback<T> callback) {
        // The single route to the backend; each public method only differs in method, path, fields
        // and the class the answer is parsed into.
        sdkApi.request(method, path, params, parser, type, callback);
    }
}
