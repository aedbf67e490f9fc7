/*
 * Stands in for the SDK's daemons service: the Service beside the VPN tunnel that the SDK sends
 * its daemon messages to, among them the VPN notification to post (message 512). This one runs in
 * the app's process, as the tunnel stand-in (RemoteVpn) does, and handles only that message: it
 * posts the notification it is sent with the system NotificationManager under id 3333, or removes
 * it when it is sent none, then answers the callback.
 */
package unified.vpn.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

class DaemonsService extends IDaemonsService.Stub {

    private static final int MESSAGE_NOTIFICATION = 512;

    private final Context context;

    DaemonsService(Context context) {
        this.context = context;
    }

    @Override
    public void sendMessage(int messageType, Bundle data, DaemonCallback callback) throws RemoteException {
        if (messageType != MESSAGE_NOTIFICATION) {
            return;
        }
        Notification notification = SdkNotificationServiceKt.getParcelableCompat(data, "arg:notification", Notification.class);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (notification != null) {
            manager.notify(UnifiedSDKNotificationService.NOTIFICATION_ID_STATE, notification);
        } else {
            manager.cancel(UnifiedSDKNotificationService.NOTIFICATION_ID_STATE);
        }
        callback.onComplete(new Bundle());
    }
}
