package unified.vpn.sdk;

/**
 * The backend answered, but not with success: its HTTP code and result code.
 */
public class RequestException extends PartnerRequestException {

    private final int httpCode;
    private final String result;

    public RequestException(ApiRequest request, int httpCode, String result, String message) {
        super(ExceptionUtils.createMessage(request, httpCode, result, message));
        this.httpCode = httpCode;
        this.result = result;
    }

    @Override
    public int getHttpCode() {
        return httpCode;
    }

    public String getResult() {
        return result;
    }
}
