/*
 * Wraps another VpnRouter and passes socket bypass requests to it only while allowBypass is true;
 * otherwise both overloads return false without calling the wrapped router. setAllowBypass changes
 * this at runtime, so after setAllowBypass(false), bypassSocket(5) returns false.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

public final class ControllableVpnRouter implements VpnRouter {
    private boolean allowBypass;
    private final VpnRouter vpnRouter;

    public ControllableVpnRouter(boolean allowBypass, VpnRouter vpnRouter) {
        this.allowBypass = allowBypass;
        this.vpnRouter = vpnRouter;
    }

    @Override
    public boolean bypassSocket(ParcelFileDescriptor parcelFileDescriptor) {
        boolean bypassed;
        if (allowBypass) {
            bypassed = vpnRouter.bypassSocket(parcelFileDescriptor);
        } else {
            bypassed = false;
        }
        return bypassed;
    }

    @Override
    public boolean bypassSocket(int socket) {
        boolean bypassed;
        if (allowBypass) {
            bypassed = vpnRouter.bypassSocket(socket);
        } else {
            bypassed = false;
        }
        return bypassed;
    }

    public final void setAllowBypass(boolean allowBypass) {
        this.allowBypass = allowBypass;
    }
}
