/*
 * Picks the network source by platform level: API 23 and later get NetworkSourceApi23, and older
 * devices get the API 21 variant.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Build;

class NetworkSourceFactory {

    public static NetworkSource create(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new NetworkSourceApi23(context);
        } else {
            return new NetworkSourceApi21(context);
        }
    }

}
