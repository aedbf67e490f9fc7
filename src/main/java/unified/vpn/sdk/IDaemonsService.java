/*
 * Binder interface with one call, sendMessage, which passes a message type, an optional Bundle and
 * a callback binder to a daemon service. Proxy writes the arguments into a Parcel and transacts.
 * Stub.onTransact reads them back in the same order and calls the implementation. _Parcel encodes
 * a nullable Parcelable as a 0 or 1 marker followed by its data, and Default does nothing.
 */
package unified.vpn.sdk;

public interface IDaemonsService extends android.os.IInterface
{
  String DESCRIPTOR = "unified.vpn.sdk.IDaemonsService";
  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class Stub extends android.os.Binder implements IDaemonsService
  {
    /** Construct the stub at attach it to the interface. */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "JavadocDeclaration"})
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an IDaemonsService interface,
     * generating a proxy if needed.
     */
    public static IDaemonsService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // When the binder lives in the same process, the local Stub is returned directly, so calls
      // skip parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IDaemonsService))) {
        return ((IDaemonsService)iin);
      }
      return new Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Checks the interface token the Proxy writes first and rejects calls meant for another
      // interface.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        // Arguments must be read in the order the Proxy writes them: the int, the marked Bundle,
        // then the callback binder.
        case TRANSACTION_sendMessage:
        {
          int _arg0;
          _arg0 = data.readInt();
          android.os.Bundle _arg1;
          _arg1 = _Parcel.readTypedObject(data, android.os.Bundle.CREATOR);
          DaemonCallback _arg2;
          // A null binder yields a null callback.
          _arg2 = DaemonCallback.Stub.asInterface(data.readStrongBinder());
          this.sendMessage(_arg0, _arg1, _arg2);
          // Marks success, so the Proxy's readException does not throw.
          reply.writeNoException();
          break;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Proxy implementation.
     */
    public static class Proxy implements IDaemonsService
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void sendMessage(int messageType, android.os.Bundle data, DaemonCallback callback) throws android.os.RemoteException
      {
        // Parcels come from a pool and are recycled in finally, even if transact throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(messageType);
          _Parcel.writeTypedObject(_data, data, 0);
          _data.writeStrongInterface(callback);
          // Flags 0 make this a blocking call that waits for the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
          // Rethrows any exception the remote side wrote into the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  static class _Parcel {
    static private <T> T readTypedObject(android.os.Parcel parcel, android.os.Parcelable.Creator<T> c) {
      // A 0 marker means the writer had null, and no object data follows.
      if ((0!=parcel.readInt())) {
        return c.createFromParcel(parcel);
      }
      else {
        return null;
      }
    }
    static private <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value!=null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      }
      else {
        parcel.writeInt(0);
      }
    }
  }
  /**
   * Default implementation for IDaemonsService.
   */
  class Default implements IDaemonsService
  {
    @Override public void sendMessage(int messageType, android.os.Bundle data, DaemonCallback callback) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  public void sendMessage(int messageType, android.os.Bundle data, DaemonCallback callback) throws android.os.RemoteException;
}
