/*
 * Builds an SdkNetworkLayer whose ControllableVpnRouter flag depends on the "protected" parameter.
 * The client info is not read here.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SdkNetworkLayerFactory implements DepsLocator.DepsFactory<SdkNetworkLayer> {
    private final Context context;

    public SdkNetworkLayerFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public SdkNetworkLayer create(Map<String, Object> map) {
        RemoteVpnBolts remoteVpnBolts = DepsLocator.instance().provide(RemoteVpnBolts.class);
        HttpClientConfigurer httpClientConfigurer = DepsLocator.instance().provide(HttpClientConfigurer.class);
        // Only Boolean.TRUE under "protected" selects false for the router flag. A null map, a
        // missing key, false, or a non-Boolean value such as the string "true" all select true.
        if (map == null || !Intrinsics.areEqual(map.get("protected"), Boolean.TRUE)) {
            return new SdkNetworkLayer(this.context, httpClientConfigurer, new ControllableVpnRouter(true, remoteVpnBolts.delegate.getVpnRouter()));
        }
        return new SdkNetworkLayer(this.context, httpClientConfigurer, new ControllableVpnRouter(false, remoteVpnBolts.delegate.getVpnRouter()));
    }
}
