/*
 * Defines the bundle keys used for external analytics events, plus the sink that receives a named
 * event with its parameter bundle. EMPTY discards every event.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface ExternalReportingContract {

    /**
     * The KEY_ constants are the keys ExternalTrackingData.toBundle writes.
     */
    @NonNull
    String KEY_ACTION = "action";
    @NonNull
    String KEY_ATTEMPT_ID = "attempt_id";
    @NonNull
    String KEY_PROTOCOL = "protocol";
    @NonNull
    String KEY_FAILED_DOMAINS = "failed_domains";
    @NonNull
    String KEY_SUCCESS_DOMAIN = "success_domain";
    @NonNull
    String KEY_START_TS = "start_ts";
    @NonNull
    String KEY_DURATION = "duration";
    @NonNull
    String KEY_ENDPOINT = "endpoint";
    @NonNull
    String KEY_STATUS_CODE = "status_code";
    @NonNull
    String KEY_API_ID = "api_id";
    @NonNull
    String KEY_ERROR_MESSAGE = "error_message";
    @NonNull
    String KEY_SERVER_DOMAIN = "server_domain";

    /**
     * The only event name for which ExternalTrackingData creates an extras bundle up front.
     */
    @NonNull
    String EVENT_API = "api";

    @NonNull
    ExternalReportingContract EMPTY = (name, parameters) -> {
    };

    void track(
            @NonNull String name,
            @NonNull Bundle parameters
    );
}
