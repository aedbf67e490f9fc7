/*
 * Turns the different ways a partner API call can fail into one exception type. Transport errors
 * become NetworkException, unparsable bodies and server error codes become RequestException,
 * authorization codes become NotAuthorizedException, and anything else wraps its cause directly.
 * The CODE_ constants are result strings the server can return, and callers compare them with a
 * response's result.
 */
package unified.vpn.sdk;

public class PartnerRequestException extends VpnException {

    public static final String CODE_INVALID = "INVALID";
    static final String CODE_UNAUTHORIZED = "UNAUTHORIZED";
    public static final String CODE_NOT_AUTHORIZED = "NOT_AUTHORIZED";
    public static final String CODE_SESSIONS_EXCEED = "SESSIONS_EXCEED";
    public static final String CODE_SERVER_UNAVAILABLE = "SERVER_UNAVAILABLE";
    public static final String CODE_TRAFFIC_EXCEED = "TRAFFIC_EXCEED";
    public static final String CODE_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
    public static final String CODE_PARSE_EXCEPTION = "PARSE_EXCEPTION";
    public static final String CODE_USER_SUSPENDED = "USER_SUSPENDED";
    public static final String CODE_SESSION_NOT_FOUND = "SESSION_NOT_FOUND";
    public static final String CODE_DEVICES_EXCEED = "DEVICES_EXCEED";
    public static final String CODE_OAUTH_ERROR = "OAUTH_ERROR";

    public static PartnerRequestException fromTransport(Exception e) {
        return new NetworkException(e);
    }

    /**
     * The message carries the raw body. For example, a body of "<html>" yields "Unable to parse:
     * <html>" under the code PARSE_EXCEPTION.
     */
    public static PartnerRequestException fromJsonParser(ApiRequest originalRequest, Exception e, int httpCode, String malformedJson) {
        return new RequestException(
                originalRequest,
                httpCode,
                CODE_PARSE_EXCEPTION,
                "Unable to parse: " + malformedJson
        );
    }

    public static PartnerRequestException fromApi(ApiRequest call, int httpCode, BaseResponse responseData) {
        String result = responseData.getResult();
        // Both UNAUTHORIZED and NOT_AUTHORIZED become one NotAuthorizedException whose code is
        // always NOT_AUTHORIZED, so callers only need to check one code.
        if (CODE_UNAUTHORIZED.equals(result) || CODE_NOT_AUTHORIZED.equals(result)) {
            return notAuthorized(call, responseData.getError());
        }
        return new RequestException(call, httpCode, responseData.getResult(), responseData.getError());
    }

    public static PartnerRequestException notAuthorized(ApiRequest originalRequest, String message) {
        return new NotAuthorizedException(originalRequest, CODE_NOT_AUTHORIZED, message);
    }

    public static PartnerRequestException unexpected(Throwable cause) {
        return new PartnerRequestException(cause);
    }

    public PartnerRequestException() {
    }

    public PartnerRequestException(String message) {
        super(message);
    }

    public PartnerRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public PartnerRequestException(Throwable cause) {
        super(cause);
    }

    /**
     * No HTTP status is known at this level, so 0 is returned.
     */
    public int getHttpCode() {
        return 0;
    }
}
