/*
 * Implements RemoteService on top of a RemoteServiceSource that binds AFVpnService and turns its
 * binder into IVpnControlService through the AIDL stub. The source's connect and disconnect hooks
 * forward to consumers set later through configure. Those fields are read when each event fires,
 * so configure can be called before or after bind. A consumer that is unset or null is simply
 * skipped.
 */
package unified.vpn.sdk;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import bolts.Task;

class RemoteServiceImpl implements RemoteService {


    private Consumer<IVpnControlService> onConnectAction;
    private Consumer<IVpnControlService> onDisConnectAction;

    /**
     * The lambdas call into this instance rather than capturing the consumers. This lets a later
     * configure call take effect for the next connect or disconnect event.
     */
    private final RemoteServiceSource<IVpnControlService> remoteServiceSource = RemoteServiceSource.newBuilder(new RemoteServiceSource.RemoteServiceMapper<IVpnControlService>() {
        @Override
        public final IVpnControlService map(IBinder iBinder) {
            return IVpnControlService.Stub.asInterface(iBinder);
        }

        @Override
        public final Class<? extends Service> getService() {
            return AFVpnService.class;
        }
    }).actionOnConnect(service -> onConnectedToService(service))
            .actionOnDisconnect(service -> onServiceDisconnected(service)).build();

    public RemoteServiceImpl() {
    }


    private void onConnectedToService(IVpnControlService service) throws RemoteException {
        if (onConnectAction != null) {
            onConnectAction.accept(service);
        }
    }

    private void onServiceDisconnected(IVpnControlService service) throws RemoteException {
        if (onDisConnectAction != null) {
            onDisConnectAction.accept(service);
        }
    }

    @Override
    public Task bind(Context context, Bundle bundle) {
        return remoteServiceSource.bind(context, bundle);
    }

    @Override
    public void doIfServiceAvailable(Consumer<IVpnControlService> consumer) {
        remoteServiceSource.doIfServiceAvailable(consumer);
    }

    @Override
    public <K> K getIfServiceAvailable(K defaultValue, Function<IVpnControlService, K> action) {
        return remoteServiceSource.getIfServiceAvailable(defaultValue, action);
    }

    @Override
    public void configure(Consumer<IVpnControlService> onConnectAction, Consumer<IVpnControlService> onDisConnectAction) {
        // Replaces both hooks together. Passing null for either one turns that hook off.
        this.onConnectAction = onConnectAction;
        this.onDisConnectAction = onDisConnectAction;
    }
}
