package unified.vpn.sdk;

import android.content.Context;

import bolts.Task;

/**
 * Gives RemoteDaemonService the daemons service. That service runs where the VPN tunnel runs,
 * which here is this process (the tunnel's stand-in, RemoteVpn, runs in it too), so it is handed
 * over as it is rather than bound.
 */
class DaemonsServiceSource {

    private final IDaemonsService service;

    DaemonsServiceSource(Context context) {
        this.service = new DaemonsService(context);
    }

    public Task<IDaemonsService> bindService() {
        return Task.forResult(service);
    }
}
