/*
 * Produces a VpnRouter for a session by wrapping the remote router in a ControlableVpnRouter whose
 * flag depends on the session config. provide loads the last start config and continues from
 * there. chainVpnRouterFor takes the SessionConfig from a finished task and continues the remote
 * router task with it. buildVpnRouterFor combines both results, and the static helpers expose
 * these private steps to other classes in the package.
 */
package unified.vpn.sdk;

import bolts.Task;

class RouterProvider {
    private final UnifiedSdkConfigSource configSource;
    private final String tag;
    private final RemoteVpnBolts remoteVpnBolts;
    /**
     * When true, a router is wrapped even without a session config, and the wrapper flag is always
     * true.
     */
    private final boolean alwaysAllow;

    public RouterProvider(UnifiedSdkConfigSource configSource,
                          String tag,
                          RemoteVpnBolts remoteVpnBolts,
                          boolean alwaysAllow) {
        this.configSource = configSource;
        this.tag = tag;
        this.remoteVpnBolts = remoteVpnBolts;
        this.alwaysAllow = alwaysAllow;
    }

    public static VpnRouter buildVpnRouter(RouterProvider routerProvider, SessionConfig config, Task task) {
        return routerProvider.buildVpnRouterFor(config, task);
    }

    public static Task chainVpnRouter(RouterProvider routerProvider, Task task) {
        return routerProvider.chainVpnRouterFor(task);
    }

    /**
     * Defaults alwaysAllow to false.
     */
    public RouterProvider(UnifiedSdkConfigSource configSource, String tag, RemoteVpnBolts remoteVpnBolts) {
        this(configSource, tag, remoteVpnBolts, false);
    }

    /**
     * With no router the result is null. A router without a config gets a true-flag wrapper only
     * if alwaysAllow is set, and is null otherwise. With both, the flag is false only when the
     * config keeps the VPN on reconnect and alwaysAllow is off: keepVpnOnReconnect true with
     * alwaysAllow false gives false, and any other combination gives true.
     */
    private VpnRouter buildVpnRouterFor(SessionConfig sessionConfig, Task task) {
        VpnRouter vpnRouter;

        boolean vpnTransportStatus = false;

        vpnRouter = (VpnRouter) task.getResult();
        if (vpnRouter == null || sessionConfig == null) {
            if (alwaysAllow && vpnRouter != null) {
                vpnRouter = new ControlableVpnRouter(
                        true, vpnRouter, tag
                );
            } else {
                vpnRouter = null;
            }
            return vpnRouter;
        }

        if (sessionConfig.isKeepVpnOnReconnect() && !alwaysAllow) {
            vpnTransportStatus = false;
        } else {
            vpnTransportStatus = true;
        }
        vpnRouter = new ControlableVpnRouter(vpnTransportStatus, vpnRouter, tag);
        return vpnRouter;
    }

    private Task chainVpnRouterFor(Task task) {
        SessionConfig config = (SessionConfig) task.getResult();
        return remoteVpnBolts.getVpnRouter().continueWith(new HandleFileAction(this, 12, config));
    }

    public Task provide() {
        return this.configSource.loadLastStart().continueWithTask(new ReportingParamsContinuation(9, this));
    }

}
