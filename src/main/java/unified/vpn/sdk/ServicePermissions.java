/*
 * Hands VPN permission handling to StartVPNServiceShadowActivity: start returns its task under the
 * given token, and stop ends it.
 */
package unified.vpn.sdk;

import android.content.Context;

import bolts.CancellationToken;
import bolts.Task;

class ServicePermissions {

    private final Context context;

    public ServicePermissions(Context context) {
        this.context = context;
    }

    public Task start(CancellationToken token) {
        return StartVPNServiceShadowActivity.start(context, token);
    }

    public void stop() {
        StartVPNServiceShadowActivity.stop(context);
    }
}
