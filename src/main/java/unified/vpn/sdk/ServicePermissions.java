package unified.vpn.sdk;

import android.content.Context;

import k3.d_2;

/**
 * Hands permission start and stop to StartVPNServiceShadowActivity with this context.
 */
class ServicePermissions {

    private final Context context;

    public ServicePermissions(Context context) {
        this.context = context;
    }

    public k3.m_2 start(d_2 token) {
        return StartVPNServiceShadowActivity.start(context, token);
    }

    public void stop() {
        StartVPNServiceShadowActivity.stop(context);
    }
}
