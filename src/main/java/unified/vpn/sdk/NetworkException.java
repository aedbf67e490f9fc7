package unified.vpn.sdk;

/**
 * The backend could not be reached: no connection, a timeout, or a URL that is no URL.
 */
public class NetworkException extends PartnerRequestException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
