/*
 * Records one attempt of an action and flattens it into a Bundle keyed by
 * ExternalReportingContract names. The record covers failed and successful domains, server host,
 * endpoint, status code, API id and first error. The start time is taken at construction, so each
 * toBundle call reports the time elapsed since then. In the output bundle, per-event extras are
 * merged over the base fields, and caller extras are merged last, so they override both.
 */
package unified.vpn.sdk;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ExternalTrackingData {

    final String action;

    final String attempt;

    /**
     * Wall-clock milliseconds at construction; reported as start_ts and used to compute duration.
     */
    final long startTime;

    final Set<String> failedDomains;

    private final Bundle extras = new Bundle();

    String successDomain;

    String endPoint;

    /**
     * 0 means no status recorded yet; see setStatusCode.
     */
    long statusCode = 0;

    String apiId;

    String serverDomain;

    String errorMessage;

    private Map<String, Bundle> events;

    /**
     * Extras are copied into an own bundle, so adding keys to the caller's bundle later has no
     * effect here. endPoint starts as the action until setEndPoint replaces it.
     */
    public ExternalTrackingData(@NonNull String action, @NonNull String attempt, @NonNull Bundle extras) {
        this.extras.putAll(extras);
        this.failedDomains = new HashSet<>();
        this.successDomain = "";
        this.action = action;
        this.attempt = attempt;
        this.startTime = System.currentTimeMillis();
        this.endPoint = action;
        this.serverDomain = "";
        this.events = new HashMap<>();
        // Only the api event gets an empty extras bundle; other event names have none until
        // setEvents supplies them.
        this.events.put(ExternalReportingContract.EVENT_API, new Bundle());
    }

    public ExternalTrackingData(
            @NonNull String action,
            @NonNull Bundle extras
    ) {
        // Each instance made this way gets a fresh random attempt id.
        this(action, UUID.randomUUID().toString(), extras);
    }

    private @NonNull
    String toAnalyticsMessage(@NonNull Throwable e) {
        // Prefers the cause. The class name and message are joined without a separator, e.g. an
        // IOException with message "timeout" gives "java.io.IOExceptiontimeout", and a null
        // message adds "null".
        Throwable cause = e.getCause();
        if (cause != null) {
            return cause.getClass().getName() + cause.getMessage();
        } else {
            return e.getClass().getName() + e.getMessage();
        }
    }

    public void addExtra(@Nullable String key, @Nullable String value) {
        extras.putString(key, value);
    }

    public void addExtras(@NonNull Bundle extras) {
        this.extras.putAll(extras);
    }

    public void addFailedDomain(@NonNull String failedDomain) {
        failedDomains.add(failedDomain);
        // Fills serverDomain from the host of successDomain only while serverDomain is still
        // empty.
        if (TextUtils.isEmpty(serverDomain)) {
            serverDomain = Uri.parse(successDomain).getHost();
        }
    }

    public void setError(@NonNull Throwable e) {
        // Only the first error is kept; later calls are ignored once a message is set.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = toAnalyticsMessage(e);
        }
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = Uri.parse(serverDomain).getHost();
    }

    public void setSuccessDomain(String successDomain) {
        this.successDomain = successDomain;
        // A server domain already set, by setServerDomain or earlier, is not overwritten.
        if (TextUtils.isEmpty(serverDomain)) {
            serverDomain = Uri.parse(successDomain).getHost();
        }
    }

    @NonNull
    public Bundle toBundle(String eventName) {
        long duration = System.currentTimeMillis() - startTime;
        Bundle bundle = new Bundle();
        bundle.putString(ExternalReportingContract.KEY_ACTION, action);
        // An attempt_id in the extras takes precedence; the own id is skipped, and the extras
        // supply the value at the end.
        if (!extras.containsKey(ExternalReportingContract.KEY_ATTEMPT_ID)) {
            bundle.putString(ExternalReportingContract.KEY_ATTEMPT_ID, attempt);
        }
        bundle.putStringArrayList(ExternalReportingContract.KEY_FAILED_DOMAINS, new ArrayList<>(failedDomains));
        bundle.putString(ExternalReportingContract.KEY_SUCCESS_DOMAIN, successDomain);
        bundle.putString(ExternalReportingContract.KEY_SERVER_DOMAIN, serverDomain);
        // Numbers are written as strings, e.g. startTime 1000 and now 1500 give duration "500".
        bundle.putString(ExternalReportingContract.KEY_DURATION, String.valueOf(duration));
        bundle.putString(ExternalReportingContract.KEY_ENDPOINT, endPoint);
        bundle.putString(ExternalReportingContract.KEY_STATUS_CODE, String.valueOf(statusCode));
        bundle.putString(ExternalReportingContract.KEY_START_TS, String.valueOf(startTime));
        bundle.putString(ExternalReportingContract.KEY_API_ID, apiId);
        bundle.putString(ExternalReportingContract.KEY_ERROR_MESSAGE, errorMessage);
        Bundle eventExtras = events.get(eventName);

        if (eventExtras != null) {
            // Per-event extras overwrite base fields with the same key.
            bundle.putAll(eventExtras);
        }
        // Caller extras go last, so they override both base fields and event extras.
        bundle.putAll(extras);

        return bundle;
    }

    public Map<String, Bundle> getEvents() {
        return events;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Replaces the whole map, including the default api entry, and keeps the given map itself.
     */
    public void setEvents(Map<String, Bundle> events) {
        this.events = events;
    }

    public void setStatusCode(int statusCode) {
        // A zero never overwrites a recorded code. For example, 404 then 0 keeps 404, and 500 then
        // 200 ends at 200.
        if (this.statusCode == 0 || statusCode != 0) {
            this.statusCode = statusCode;
        }
    }
}
