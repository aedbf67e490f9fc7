package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

/**
 * Lets a socket bypass the VPN; true when it did.
 */
public interface VpnRouter {

    boolean bypassSocket(int socket);

    boolean bypassSocket(ParcelFileDescriptor socket);
}
