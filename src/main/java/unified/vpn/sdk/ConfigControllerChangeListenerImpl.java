/*
 * Registers a content observer in the constructor on the VPN config provider's URI, including its
 * descendant URIs. Each change is forwarded to whichever callback was most recently passed to
 * listen. Changes that arrive before any callback is set are dropped.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class ConfigControllerChangeListenerImpl implements ConfigControllerChangeListener {
    ConfigControllerChange listener;

    public ConfigControllerChangeListenerImpl(Context context) {
        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a thread that has one.
        ContentObserver contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                // The field is read once, so a concurrent listen call cannot swap it between the
                // null check and the call.
                ConfigControllerChange current = listener;
                if (current != null) {
                    current.onChanged();
                }
            }
        };
        Uri uri = VpnConfigProvider.getContentProviderUri(context);
        context.getContentResolver().registerContentObserver(
                uri,
                true,
                contentObserver
        );
    }


    @Override
    public void listen(ConfigControllerChange listener) {
        // Replaces any earlier callback, so only one callback is notified at a time.
        this.listener = listener;
    }
}
