package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * The error every SDK callback receives. Backend failures are PartnerRequestException subclasses.
 */
public class VpnException extends Exception {

    public VpnException() {
    }

    public VpnException(String message) {
        super(message);
    }

    public VpnException(String message, Throwable cause) {
        super(message, cause);
    }

    public VpnException(Throwable cause) {
        super(cause);
    }

    /**
     * A VpnException is returned as it is; anything else is wrapped.
     */
    @NonNull
    public static VpnException cast(@NonNull Throwable e) {
        if (e instanceof VpnException) {
            return (VpnException) e;
        }
        return unexpected(e);
    }

    @NonNull
    public static VpnException unexpected(@NonNull Throwable e) {
        return new VpnException("Unexpected error", e);
    }
}
