package unified.vpn.sdk;

import android.app.Notification;
import android.content.Context;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;

/**
 * The SDK's own VPN notification, on the config's channel under its title: "Connecting…" while
 * connecting, and while connected the traffic received and sent with its speed. The VPN is not
 * running in any other state, so there is none.
 */
public class DefaultNotificationDelegate implements NotificationDelegate {

    @Override
    public Notification create(Context context, SdkNotificationConfig config, VpnState state,
                               long trafficRx, long trafficTx, long speedRx, long speedTx,
                               NotificationDelegate fallback) {
        String text;
        if (state == VpnState.CONNECTING_VPN) {
            text = "Connecting\u2026";
        } else if (state == VpnState.CONNECTED) {
            text = "Connected  \u2193 " + Formatter.formatShortFileSize(context, trafficRx)
                    + " (" + Formatter.formatShortFileSize(context, speedRx) + "/s)  \u2191 "
                    + Formatter.formatShortFileSize(context, trafficTx)
                    + " (" + Formatter.formatShortFileSize(context, speedTx) + "/s)";
        } else {
            return null;
        }
        return new NotificationCompat.Builder(context, config.getChannelId())
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(config.getTitle())
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }
}
