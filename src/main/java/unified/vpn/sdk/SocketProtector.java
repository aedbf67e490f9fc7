/*
 * Keeps a socket's traffic off the VPN in one of two ways: for the default way it asks VpnRouter
 * to bypass the socket, and otherwise it binds the descriptor to the Network from NetworkSource.
 * The array overload applies the single-fd overload to each entry and marks failures in place. The
 * single-fd overload chooses between router and network. The private overloads do the binding
 * through SocketHelper's shared descriptor.
 */
package unified.vpn.sdk;

import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class SocketProtector {

    private static final int INVALID_SOCKET = -1;

    /**
     * Default networking way.
     */
    private static final int PROTECT_DEFAULT = 0;
    /**
     * Use WiFi networking way
     */
    private static final int PROTECT_WIFI = 1;
    /**
     * Use cell networking way
     */
    private static final int PROTECT_CELL = 2;
    /**
     * Use ethernet networking way
     */
    private static final int PROTECT_ETH = 3;

    private final VpnRouter router;
    private final NetworkSource networkSource;
    private final Logger logger = Logger.create("SocketProtector");

    public SocketProtector(@NonNull VpnRouter router,
                           @NonNull NetworkSource networkSource) {
        this.router = router;
        this.networkSource = networkSource;
    }

    /**
     * Returns false, after logging, on any exception from the holder or from the bind.
     */
    private boolean bindSocket(Network network, int fd) {
        boolean success;
        try {
            // Puts fd into the shared descriptor that is bound below.
            new SocketHelper.FileDescriptorHolder(fd);
            // Network.bindSocket(FileDescriptor) exists only from API 23 (M); on older levels the
            // descriptor is wrapped in a DummySocket so that the Socket overload can be used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                network.bindSocket(SocketHelper.FileDescriptorHolder.FILE_DESCRIPTOR);
            } else {
                network.bindSocket(new SocketHelper.DummySocket(SocketHelper.FileDescriptorHolder.FILE_DESCRIPTOR));
            }
            success = true;
        } catch (Exception e) {
            logger.error(e);
            success = false;
        }
        return success;
    }

    /**
     * Changes the caller's array: for example, way 1 with fds {5, 7}, where binding 7 fails,
     * leaves {5, -1}. A null array is ignored.
     */
    public void protect(int way, @Nullable int[] fds) {
        if (fds != null) {
            for (int i = 0; i < fds.length; i++) {
                int fd = fds[i];
                if (!protect(way, fd)) {
                    fds[i] = INVALID_SOCKET;
                }
            }
        }
    }

    public boolean protect(int fd) {
        return protect(PROTECT_DEFAULT, fd);
    }

    public boolean protect(int way, final int fd) {
        boolean success = false;
        // Fetched even for the default way, where it goes unused; for any other way a null network
        // means the call returns false.
        final Network network = networkSource.getNetwork();
        if (way == PROTECT_DEFAULT) {
            success = router.bypassSocket(fd);
            logger.debug("Protected with default way %b", success);
        } else if (network != null) {
            success = protect(fd, way, network);
        }
        // Logged for every way, including right after the default-way message.
        logger.debug("Protected with network %b", success);
        return success;
    }

    private boolean protect(int fd, int way, Network network) {
        // Only the cell and WiFi ways bind; ethernet (3) and any other value return false.
        switch (way) {
            case PROTECT_CELL:
            case PROTECT_WIFI: {
                return bindSocket(network, fd);
            }
        }
        return false;
    }
}
