/*
 * Builds an SdkApi for the dependency locator from the ClientInfo under the "client" key. It
 * combines a network layer built from the same parameter map, a URL rotator made for this context
 * and client, and the retry service and tracker from the locator.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SdkApiFactory implements DepsLocator.DepsFactory<SdkApi> {
    private final Context context;

    public SdkApiFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public SdkApi create(Map<String, Object> map) {
        ClientInfo clientInfo = (ClientInfo) (map == null ? null : map.get("client"));
        if (clientInfo == null) {
            // A null map or missing client returns null before any dependency is looked up.
            return null;
        }
        UrlRotatorFactory urlRotatorFactory = DepsLocator.instance().provide(UrlRotatorFactory.class);
        SdkNetworkLayer sdkNetworkLayer = DepsLocator.instance().provide(SdkNetworkLayer.class, map);
        UrlRotator urlRotator = urlRotatorFactory.create(this.context, clientInfo);
        RetryService retryService = DepsLocator.instance().provide(RetryService.class);
        Tracker tracker = DepsLocator.instance().provide(Tracker.class);
        return new SdkApi(sdkNetworkLayer, urlRotator, retryService, tracker);
    }
}
