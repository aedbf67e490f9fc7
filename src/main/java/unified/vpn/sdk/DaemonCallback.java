/*
 * A binder interface in two halves. Stub is the receiving side and unpacks a transaction into
 * onComplete; Proxy is the sending side and packs the Bundle into a transaction. Both use the same
 * DESCRIPTOR token and transaction code, so the two sides must agree on them.
 */
package unified.vpn.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The daemons service's answer to a message (IDaemonsService.sendMessage): a binder interface
 * with one method.
 */
public interface DaemonCallback extends IInterface {

    String DESCRIPTOR = "unified.vpn.sdk.DaemonCallback";

    void onComplete(Bundle response) throws RemoteException;

    abstract class Stub extends Binder implements DaemonCallback {

        /**
         * The first user-level transaction code. Proxy sends it, and onTransact handles only this
         * code and passes any other to Binder.
         */
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object for a binder of this process, a proxy otherwise.
         */
        public static DaemonCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Within one process this returns the Stub itself, so calls skip parcelling
            // altogether.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DaemonCallback) {
                return (DaemonCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onComplete) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the sender wrote another interface token, so
            // transactions meant for a different interface are refused.
            data.enforceInterface(DESCRIPTOR);
            // Reads the Bundle with this class's loader so that parcelables inside it can be
            // found. A null Bundle written by the proxy reads back as null.
            onComplete(data.readBundle(getClass().getClassLoader()));
            reply.writeNoException();
            return true;
        }
    }

    class Proxy implements DaemonCallback {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onComplete(Bundle response) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeBundle(response);
                remote.transact(Stub.TRANSACTION_onComplete, data, reply, 0);
                // Rethrows in this process an exception the remote side wrote into the reply. With
                // flags 0 the call blocks until that reply arrives.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
