/*
 * Builds a notification from NotificationData's channel id, title, text and small icon. On Android
 * O and newer, the channel is first registered with a localized name and description, because
 * notifications there need a channel. Older versions skip the channel and use the builder that
 * takes no channel.
 */
package unified.vpn.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import unified.vpn.sdk.service.reconnect.R;

class ServiceNotification {

    private final Context context;

    public ServiceNotification(Context context) {
        this.context = context;
    }

    /**
     * Runs on every create call; on O and newer, registering an existing id again updates the
     * channel instead of duplicating it.
     */
    private void createNotificationChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = context.getResources().getString(R.string.default_connect_channel_title);
            String description = context.getResources().getString(R.string.default_connect_channel_description);
            NotificationChannel channel = i8.f_2.h(channelId, name);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) l.i1_2.j(context);
            // If no NotificationManager is returned, the channel is not created and create still
            // builds the notification.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public Notification create(NotificationData data) {
        createNotificationChannel(data.channelId);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, data.channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setContentTitle(data.title)
                .setContentText(data.text)
                .setSmallIcon(data.smallIconRes);
        return builder.build();
    }
}
