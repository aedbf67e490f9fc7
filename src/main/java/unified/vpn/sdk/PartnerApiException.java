package unified.vpn.sdk;

/**
 * An answer that could not be used at all, e.g. one without a body.
 */
public class PartnerApiException extends PartnerRequestException {

    public final int code;

    public PartnerApiException(int code, String result, String message) {
        super(result + " " + message);
        this.code = code;
    }

    @Override
    public int getHttpCode() {
        return code;
    }
}
