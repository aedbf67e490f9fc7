/*
 * Builds a one-line message for a failed API request from the request, status code, endpoint and
 * reason.
 */
package unified.vpn.sdk;

import java.util.Locale;

class ExceptionUtils {

    public static String createMessage(ApiRequest request, int code, String endpoint, String reason) {
        // Locale.US keeps the formatting independent of the device locale.
        return String.format(Locale.US,
                "RequestException: %s %s %s - %s",
                request.toString(), code, endpoint, reason);
    }
}
