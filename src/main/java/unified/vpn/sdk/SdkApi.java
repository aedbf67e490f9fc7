package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Collections;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Sends backend requests to the URL the rotator picks and tells the rotator how each went, once
 * NetworkCallback has judged the answer. A request that does not reach the backend goes to the
 * next URL, at most once per known URL.
 */
class SdkApi {

    private final SdkNetworkLayer networkLayer;
    private final UrlRotator urlRotator;
    private final RetryService retryService;

    public SdkApi(SdkNetworkLayer networkLayer, UrlRotator urlRotator, RetryService retryService, Tracker tracker) {
        this.networkLayer = networkLayer;
        this.urlRotator = urlRotator;
        this.retryService = retryService;
    }

    /**
     * GET sends the params in the query, POST as a form. The answer is parsed as responseClass.
     */
    public <T> void request(SdkNetworkLayer.RequestType method, String path, Map<String, String> params,
                            JsonParser parser, Class<T> responseClass, ApiCallback<T> callback) {
        request(method, path, params, parser, responseClass, callback, 1);
    }

    private <T> void request(SdkNetworkLayer.RequestType method, String path, Map<String, String> params,
                             JsonParser parser, Class<T> responseClass, ApiCallback<T> callback, int attempt) {
        String baseUrl = urlRotator.provide();
        ApiCallback<T> rotating = new ApiCallback<T>() {
            @Override
            public void success(ApiRequest request, T result) {
                urlRotator.success(baseUrl, result);
                callback.success(request, result);
            }

            @Override
            public void failure(PartnerRequestException e) {
                urlRotator.failure(baseUrl, e);
                if (e instanceof NetworkException && attempt < urlRotator.size()) {
                    retryService.retry(() -> request(method, path, params, parser, responseClass, callback, attempt + 1));
                } else {
                    callback.failure(e);
                }
            }
        };
        NetworkCallback<T> answer = new NetworkCallback<>(parser, responseClass, new ExternalTrackingData(path, new Bundle()),
                (trackingData, result) -> { }, rotating);
        try {
            if (method == SdkNetworkLayer.RequestType.GET) {
                HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
                networkLayer.genericRequest(method, url.build().toString(), null, Collections.emptyMap(), answer);
            } else {
                networkLayer.genericRequest(method, baseUrl + path, SdkRequestBody.Companion.create(params), Collections.emptyMap(), answer);
            }
        } catch (IllegalArgumentException e) {
            // No usable URL (e.g. no scheme): the request never leaves.
            answer.failure(PartnerRequestException.fromTransport(e));
        }
    }
}
