/*
 * Tells the remote service source to bind DaemonsService, and turns the binder it gets back into
 * an IDaemonsService proxy through the AIDL stub.
 */
package unified.vpn.sdk;

import android.app.Service;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class DaemonMapper implements RemoteServiceSource.RemoteServiceMapper<IDaemonsService> {
    @Override
    public IDaemonsService map(IBinder iBinder) {
        Intrinsics.checkNotNullParameter(iBinder, "binder");
        IDaemonsService asInterface = IDaemonsService.Stub.asInterface(iBinder);
        Intrinsics.checkNotNullExpressionValue(asInterface, "asInterface(...)");
        return asInterface;
    }

    @Override
    public Class<? extends Service> getService() {
        return DaemonsService.class;
    }
}
