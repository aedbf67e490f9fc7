package unified.vpn.sdk;

import android.app.Service;
import android.os.IBinder;

import p9.h_2;

public final class DaemonMapper implements RemoteServiceSource.RemoteServiceMapper<IDaemonsService> {
    /**
     * Stub.asInterface gives the in-process object when the binder is local, and a proxy
     * otherwise.
     */
    @Override
    public IDaemonsService map(IBinder iBinder) {
        h_2.m(iBinder, "binder");
        IDaemonsService asInterface = IDaemonsService.Stub.asInterface(iBinder);
        h_2.l(asInterface, "asInterface(...)");
        return asInterface;
    }

    @Override
    public Class<? extends Service> getService() {
        return DaemonsService.class;
    }
}
