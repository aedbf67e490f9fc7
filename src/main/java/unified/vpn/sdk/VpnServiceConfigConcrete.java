/*
 * Holds the four objects a VPN service configuration needs: reconnect settings, the transport
 * factory, the network probe factory and the captive portal checker. The constructor rejects any
 * null argument through the Kotlin null check. The fields are public but final, so they cannot be
 * reassigned after construction.
 */
package unified.vpn.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class VpnServiceConfigConcrete {
    public final CaptivePortalChecker captivePortalChecker;
    public final NetworkProbeFactory networkProbeFactory;
    public final ReconnectSettings reconnectSettings;
    public final TransportFactory transportFactory;

    public VpnServiceConfigConcrete(ReconnectSettings reconnectSettings, TransportFactory transportFactory, NetworkProbeFactory networkProbeFactory, CaptivePortalChecker captivePortalChecker) {
        Intrinsics.checkNotNullParameter(reconnectSettings, "reconnectSettings");
        Intrinsics.checkNotNullParameter(transportFactory, "transportFactory");
        Intrinsics.checkNotNullParameter(networkProbeFactory, "networkProbeFactory");
        Intrinsics.checkNotNullParameter(captivePortalChecker, "captivePortalChecker");
        this.reconnectSettings = reconnectSettings;
        this.transportFactory = transportFactory;
        this.networkProbeFactory = networkProbeFactory;
        this.captivePortalChecker = captivePortalChecker;
    }
}
