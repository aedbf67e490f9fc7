/*
 * Builds a PartnerApi for the dependency locator from the ClientInfo under the "client" key. It
 * pulls the device id provider, the PartnerCelpher and an SdkApi from the locator. It combines
 * them with the context, a new GsonParser, and the app and SDK version strings.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerApiFactory implements DepsLocator.DepsFactory<PartnerApi> {
    private final String appVersion;
    private final Context context;
    private final String sdkVersion;

    public PartnerApiFactory(Context context, String appVersion, String sdkVersion) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        this.context = context;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public PartnerApi create(Map<String, Object> map) {
        ClientInfo clientInfo = (ClientInfo) (map == null ? null : map.get("client"));
        if (clientInfo == null) {
            // A missing map or client returns null before any dependency is looked up.
            return null;
        }
        DeviceIDProvider deviceIDProvider = DepsLocator.instance().provide(DeviceIDProvider.class);
        PartnerCelpher partnerCelpher = DepsLocator.instance().provide(PartnerCelpher.class);
        // The same parameter map is passed on, so the SdkApi is built for the same client. The
        // other two dependencies are fetched without parameters.
        SdkApi sdkApi = DepsLocator.instance().provide(SdkApi.class, map);
        return new PartnerApi(this.context, sdkApi, new GsonParser(), clientInfo, this.appVersion, this.sdkVersion, deviceIDProvider, partnerCelpher);
    }
}
