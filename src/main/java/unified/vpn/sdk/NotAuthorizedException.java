package unified.vpn.sdk;

import java.net.HttpURLConnection;

/**
 * The backend did not accept the access token, or there was none.
 */
public class NotAuthorizedException extends RequestException {

    public NotAuthorizedException(ApiRequest request, String result, String message) {
        super(request, HttpURLConnection.HTTP_UNAUTHORIZED, result, message);
    }
}
