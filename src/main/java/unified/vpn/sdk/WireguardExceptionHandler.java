/*
 * Reconnect handler for wireguard transport errors: it accepts only WireguardTransportException,
 * refuses code -102, and leaves all other codes to the parent's checks. Each accepted error is
 * handled by scheduling a VPN start two seconds later. CREATOR and the parcel constructor let the
 * handler be written to and rebuilt from a Parcel.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.concurrent.TimeUnit;

@Keep
public class WireguardExceptionHandler extends ReconnectExceptionHandler {

    /**
     * The Parcelable framework looks up this field to rebuild handlers; it delegates to the parcel
     * constructor.
     */
    public static final Parcelable.Creator<WireguardExceptionHandler> CREATOR = new Parcelable.Creator<WireguardExceptionHandler>() {
        public WireguardExceptionHandler createFromParcel(Parcel parcel) {
            return new WireguardExceptionHandler(parcel);
        }

        public WireguardExceptionHandler[] newArray(int size) {
            return new WireguardExceptionHandler[size];
        }
    };

    public WireguardExceptionHandler(int retries) {
        super(retries);
    }

    public WireguardExceptionHandler(Parcel parcel) {
        super(parcel);
    }

    @Override
    public boolean canHandleException(
            VpnStartArguments args,
            VpnServiceCredentials credentials,
            VpnException e,
            VpnState state,
            int retry
    ) {
        if (e instanceof WireguardTransportException) {
            final WireguardTransportException transportException = (WireguardTransportException) e;
            // Code -102 is never retried; any other transport code still has to pass the parent's
            // retry rules.
            switch (transportException.getCode()) {
                case -102:
                    return false;
                default:
                    return super.canHandleException(args, credentials, e, state, retry);
            }
        } else {
            return false;
        }
    }

    @Override
    public void handleException(
            VpnStartArguments args,
            VpnServiceCredentials credentials,
            VpnException e,
            int retry
    ) {
        // The delay is a fixed 2000 ms no matter which retry this is, and "a_error" goes along as
        // the reason string.
        getReconnectManager().scheduleVpnStart(
                args,
                TimeUnit.SECONDS.toMillis(2),
                "a_error"
        );
    }
}
