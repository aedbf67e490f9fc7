package unified.vpn.sdk;

import p9.h_2;

public final class VpnServiceConfigConcrete {
    public final CaptivePortalChecker captivePortalChecker;
    public final NetworkProbeFactory networkProbeFactory;
    public final ReconnectSettings reconnectSettings;
    public final TransportFactory transportFactory;

    /**
     * Immutable holder. All four parts are required and exposed as public final fields.
     */
    public VpnServiceConfigConcrete(ReconnectSettings reconnectSettings, TransportFactory transportFactory, NetworkProbeFactory networkProbeFactory, CaptivePortalChecker captivePortalChecker) {
        h_2.m(reconnectSettings, "reconnectSettings");
        h_2.m(transportFactory, "transportFactory");
        h_2.m(networkProbeFactory, "networkProbeFactory");
        h_2.m(captivePortalChecker, "captivePortalChecker");
        this.reconnectSettings = reconnectSettings;
        this.transportFactory = transportFactory;
        this.networkProbeFactory = networkProbeFactory;
        this.captivePortalChecker = captivePortalChecker;
    }
}
