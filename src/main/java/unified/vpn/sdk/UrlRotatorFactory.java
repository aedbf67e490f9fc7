/*
 * Creates a URL rotator from an Android context and client info.
 */
package unified.vpn.sdk;

import android.content.Context;

public interface UrlRotatorFactory {

    UrlRotator create(Context context, ClientInfo clientInfo);
}
