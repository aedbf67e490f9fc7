/*
 * Turns a raw API response into a typed result for a chained callback while filling in external
 * tracking data. success records the HTTP code and API id, parses the body as BaseResponse to
 * check its result field, and on acceptance parses it again as the requested class. Rejections and
 * exceptions become a PartnerRequestException sent through failure, which logs it, records status
 * and error, and forwards it to the chain.
 */
package unified.vpn.sdk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class NetworkCallback<T> implements ApiCallback<CallbackData> {

    private static final Logger LOGGER = Logger.create("NetworkCallback");

    /**
     * BaseResponse result values accepted as success when the body is checked.
     */
    private static final Set<String> SUCCESS_RESPONSES = new HashSet<>(
            Arrays.asList("OK", "UNLIMITED")
    );

    private final JsonParser jsonParser;
    private final IAnalyticsExtender<T> analyticsExtender;
    private final ApiCallback<T> chainCallback;
    private final Class<T> responseClass;
    private final ExternalTrackingData trackingData;


    /**
     * When false, the body's result field is ignored and only HTTP 200 decides success.
     */
    final boolean handleBody;

    public NetworkCallback(
            JsonParser jsonParser,
            Class<T> responseClass,
            ExternalTrackingData trackingData,
            IAnalyticsExtender<T> analyticsExtender,
            ApiCallback<T> chainCallback
    ) {
        this(
                jsonParser,
                responseClass,
                trackingData,
                analyticsExtender,
                chainCallback,
                true
        );
    }

    public NetworkCallback(
            JsonParser jsonParser,
            Class<T> responseClass,
            ExternalTrackingData trackingData,
            IAnalyticsExtender<T> analyticsExtender,
            ApiCallback<T> chainCallback,
            boolean handleBody
    ) {
        this.jsonParser = jsonParser;
        this.trackingData = trackingData;
        this.analyticsExtender = analyticsExtender;
        this.chainCallback = chainCallback;
        this.responseClass = responseClass;
        this.handleBody = handleBody;
    }

    @Override
    public void success(ApiRequest apiRequest, CallbackData result) {
        String body = result.getBody();
        trackingData.setStatusCode(result.getHttpCode());
        trackingData.setApiId(result.getApiId());
        try {
            BaseResponse baseResponse = jsonParser.parse(body, BaseResponse.class);

            // For example, HTTP 200 with result "UNLIMITED" passes, HTTP 200 with any other result
            // fails unless handleBody is false, and a non-200 code always fails.
            if ((!handleBody || SUCCESS_RESPONSES.contains(baseResponse.getResult())) && result.getHttpCode() == 200) {
                T parsedResult = jsonParser.parse(body, responseClass);
                analyticsExtender.extendAnalytics(
                        trackingData,
                        parsedResult
                );
                chainCallback.success(apiRequest, parsedResult);
            } else {
                analyticsExtender.extendAnalytics(trackingData, null);
                failure(PartnerRequestException.fromApi(
                        apiRequest,
                        result.getHttpCode(),
                        baseResponse
                ));
            }
        } catch (Exception e) {
            LOGGER.error(e);
            analyticsExtender.extendAnalytics(trackingData, null);
            // Any exception inside the try, including one from the extender or
            // chainCallback.success, lands here and is reported as a parse failure carrying the
            // raw body.
            failure(PartnerRequestException.fromJsonParser(apiRequest, e, result.getHttpCode(), body));
        }
    }

    @Override
    public void failure(PartnerRequestException e) {
        LOGGER.error(e);
        analyticsExtender.extendAnalytics(trackingData, null);
        // Replaces the status code recorded in success with the one carried by the exception.
        trackingData.setStatusCode(e.getHttpCode());
        trackingData.setError(e);
        chainCallback.failure(e);
    }

}
