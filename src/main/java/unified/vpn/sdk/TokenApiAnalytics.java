/*
 * Produces analytics extenders that add JSON-serialized token and config-API details to tracking
 * data, using the keys in TokenApiAnalyticsContract. forToken adds token creation and expiry times
 * as extras. forCheck and forGet attach a request and a response event bundle. forTokenRequest
 * copies a bundle and tags it with the reason a token is being requested. One shared Gson
 * serializes every payload, and each returned lambda builds fresh Bundles on every call, so it
 * keeps nothing but its captured arguments.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Map;

import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_CONFIGS;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_CONTENT;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_CREATE_TIME;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_DETAILS;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_EXPIRE_TIME;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_REASON;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_RESPONSE;
import static unified.vpn.sdk.TokenApiAnalyticsContract.ARG_VERSION;
import static unified.vpn.sdk.TokenApiAnalyticsContract.EVENT_REQUEST;
import static unified.vpn.sdk.TokenApiAnalyticsContract.EVENT_RESPONSE;
import static unified.vpn.sdk.TokenApiAnalyticsContract.REASON_ABSENT;
import static unified.vpn.sdk.TokenApiAnalyticsContract.REASON_EXPIRED;

public final class TokenApiAnalytics {

    private static final Gson gson = new Gson();

    public static final TokenApiAnalytics INSTANCE = new TokenApiAnalytics();

    private TokenApiAnalytics() {}

    public final IAnalyticsExtender<ConfigTokenResponse> forToken() {
        return (trackingData, data) -> {
            Bundle details = new Bundle();

            // With a null response no details string is written, but addExtras below still runs
            // with the empty bundle.
            if (data != null) {
                details.putString(ARG_DETAILS, gson.toJson(fa.e_2.y(new Pair[]{
                        new Pair(ARG_CREATE_TIME, data.getCreationTime()),
                        new Pair(ARG_EXPIRE_TIME, data.getExpireTime())
                })));
            }

            trackingData.addExtras(details);
        };
    }

    public final IAnalyticsExtender<ConfigDataResponse> forCheck(final Map<String, ?> destParams) {
        return (trackingData, data) -> {
            Bundle responseBundle = new Bundle();
            // The response is wrapped under ARG_RESPONSE, giving JSON shaped like {"api_content"
            // -> {"response": ...}}; unlike forToken, data is not null-checked here.
            responseBundle.putString(ARG_CONTENT, gson.toJson(
                    MapsKt.mapOf(
                            new Pair(ARG_RESPONSE, data)
                    )
            ));
            Bundle requestBundle = new Bundle();
            // destParams is captured when the extender is created, so the request event reports
            // the parameters given at that time, serialized as-is by Gson.
            requestBundle.putString(ARG_CONTENT, gson.toJson(destParams));
            trackingData.setEvents(
                    fa.e_2.y(new Pair[]{
                            new Pair(EVENT_RESPONSE, responseBundle),
                            new Pair(EVENT_REQUEST, requestBundle)
                    })
            );
        };
    }

    public final IAnalyticsExtender<CallbackData> forGet(final String section, final String version) {
        return (trackingData, event) -> {
            final Bundle eventExtras = new Bundle();
            // Nests the version three levels deep: section "main" and version "5" give
            // {"configs":{"main":{"version":"5"}}} under ARG_CONTENT.
            eventExtras.putString(ARG_CONTENT, gson.toJson(
                    MapsKt.mapOf(
                            new Pair(ARG_CONFIGS,
                                    MapsKt.mapOf(
                                            new Pair(section,
                                                    MapsKt.mapOf(
                                                            new Pair(ARG_VERSION, version)
                                                    )
                                            )
                                    )
                            )
                    )
            ));
            // Only the response event carries content; the request event gets an empty bundle.
            trackingData.setEvents(
                    fa.e_2.y(new Pair[]{
                            new Pair(EVENT_RESPONSE, eventExtras),
                            new Pair(EVENT_REQUEST, new Bundle())
                    })
            );
            trackingData.addExtras(new Bundle());
        };
    }

    public final Bundle forTokenRequest(Bundle bundle, ConfigTokenResponse response) {
        Bundle requestBundle = new Bundle();
        requestBundle.putAll(bundle);
        // A null response yields REASON_ABSENT and any non-null one yields REASON_EXPIRED; the
        // caller's entries are copied into a new bundle first, so the bundle passed in is not
        // modified.
        requestBundle.putString(ARG_REASON, response == null ? REASON_ABSENT : REASON_EXPIRED);
        return requestBundle;
    }
}
