package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channel "vpn" that the SDK's connection notification is posted to (API 26+). */
public final class NotificationChannels {

    public static NotificationChannel createChannel() {
        return new NotificationChannel("vpn", "VPN", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("VPN connection status");
    }
}
