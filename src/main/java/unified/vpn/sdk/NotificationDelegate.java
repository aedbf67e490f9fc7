package unified.vpn.sdk;

import android.app.Notification;
import android.content.Context;

/**
 * Builds the VPN notification for a state. An app may name its own in the "unified.vpn.sdk.deps"
 * metadata; the SDK's DefaultNotificationDelegate is handed over as the fallback.
 */
public interface NotificationDelegate {

    /**
     * Traffic is the bytes received and sent so far, speed the bytes per second of the last
     * sample. Null: no notification for this state.
     */
    Notification create(Context context, SdkNotificationConfig config, VpnState state,
                        long trafficRx, long trafficTx, long speedRx, long speedTx,
                        NotificationDelegate fallback);
}
