/*
 * A plain Socket that can also own an Android ParcelFileDescriptor, so closing the socket closes
 * the descriptor too. Its constructors pass straight to Socket, the descriptor is attached
 * afterwards through the setter, and only the last one set is closed.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;

class DelegateSocket extends Socket {

    private ParcelFileDescriptor parcelFileDescriptor;

    /**
     * Synchronized so close calls from several threads run one at a time; the descriptor is closed
     * before the socket itself.
     */
    @Override
    public synchronized void close() throws IOException {
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.close();
        }
        super.close();
    }

    public DelegateSocket() {
    }

    public DelegateSocket(Proxy proxy) {
        super(proxy);
    }

    public DelegateSocket(String host, int port) throws IOException {
        super(host, port);
    }

    public DelegateSocket(InetAddress address, int port) throws IOException {
        super(address, port);
    }

    public DelegateSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
        super(host, port, localAddr, localPort);
    }

    public DelegateSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
        super(address, port, localAddr, localPort);
    }

    public DelegateSocket(String host, int port, boolean stream) throws IOException {
        super(host, port, stream);
    }

    public DelegateSocket(InetAddress host, int port, boolean stream) throws IOException {
        super(host, port, stream);
    }

    /**
     * Setting null means close shuts only the socket.
     */
    public void setParcelFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor;
    }
}
