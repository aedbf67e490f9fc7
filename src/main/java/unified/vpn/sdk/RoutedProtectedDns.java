/*
 * Resolves host names for OkHttp by querying one fixed DNS server on port 53 directly, with each
 * query socket handed to the VpnRouter so its traffic bypasses the tunnel. lookup calls
 * getAllByNameCustom, which calls lookupHostName for type 1 and type 28 records and turns each
 * record into an InetAddress through addrFromRecord. The socket decorator keeps every descriptor
 * it creates: TCP ones in socketHolder, UDP ones in datagramSocketsMap. clear releases them, but
 * datagram entries whose sockets are still open stay until a later clear.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import eb.b0_2;
import eb.b2_2;
import eb.b_2;
import eb.f_2;
import eb.o1_2;
import eb.r2_2;
import eb.u0_2;
import eb.y2_2;
import eb.y_2;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

class RoutedProtectedDns implements Dns {

    private static final Logger LOGGER = Logger.create("ProtectedDns");

    /**
     * Holds the descriptors made for TCP query sockets until clear closes them.
     */
    final SocketHolder socketHolder = new SocketHolder();
    /**
     * Maps each UDP query socket to its descriptor; every access synchronizes on the map itself.
     */
    final Map<DatagramSocket, ParcelFileDescriptor> datagramSocketsMap = new HashMap<>();
    private final InetAddress server;
    private final VpnRouter vpnRouter;

    public RoutedProtectedDns(InetAddress server, VpnRouter vpnRouter) {
        this.server = server;
        this.vpnRouter = vpnRouter;
    }

    /**
     * Builds the address from the record's raw bytes, through f_2.R for one record kind and
     * directly for the other. It then rebuilds the address under the queried host, so callers see
     * the name they asked for rather than the record's own name.
     */
    private InetAddress addrFromRecord(String host, b2_2 record)
            throws UnknownHostException {
        InetAddress address = null;
        if (record instanceof f_2) {
            f_2 addressRecord = (f_2) record;
            try {
                o1_2 name = addressRecord.D;
                address = name == null ? InetAddress.getByAddress(f_2.R(addressRecord.I))
                        : InetAddress.getByAddress(name.toString(), f_2.R(addressRecord.I));
            } catch (UnknownHostException ignored) {
                // address stays null
            }
        } else {
            b_2 addressRecord = (b_2) record;
            try {
                o1_2 name = addressRecord.D;
                address = name == null ? InetAddress.getByAddress(addressRecord.I)
                        : InetAddress.getByAddress(name.toString(), addressRecord.I);
            } catch (UnknownHostException ignored) {
                // address stays null
            }
        }
        return InetAddress.getByAddress(host, address.getAddress());
    }

    /**
     * Closes and forgets descriptors only for datagram sockets that are already closed; open
     * sockets keep their entries. Removal happens after the loop because removing from a HashMap
     * while iterating its entry set would throw ConcurrentModificationException.
     */
    private void clearDatagramSockets() {
        ArrayList<DatagramSocket> closedSockets = new ArrayList<>();
        synchronized (datagramSocketsMap) {
            for (Map.Entry<DatagramSocket, ParcelFileDescriptor> entry : datagramSocketsMap.entrySet()) {
                DatagramSocket socket = entry.getKey();
                ParcelFileDescriptor descriptor = entry.getValue();
                if (socket.isClosed()) {
                    closedSockets.add(socket);
                    if (descriptor != null) {
                        try {
                            descriptor.close();
                        } catch (IOException e) {
                            LOGGER.error(e);
                        }
                    }
                }
            }
            for (DatagramSocket socket : closedSockets) {
                datagramSocketsMap.remove(socket);
            }
        }
    }

    private InetAddress[] getAllByNameCustom(String host)
            throws UnknownHostException {
        // One address per record, in record order, so type 1 results come before type 28 ones.
        b2_2[] records = lookupHostName(host);
        InetAddress[] addresses = new InetAddress[records.length];
        for (int i = 0; i < records.length; i++) {
            addresses[i] = addrFromRecord(host, records[i]);
        }
        return addresses;
    }

    /**
     * Type 1 is queried first. If it yields nothing, type 28 is tried only when e() reports 4;
     * otherwise the lookup fails. If type 1 succeeds, type 28 is also queried and its records are
     * appended when present. Example: two type 1 records and one type 28 record give a
     * three-element array with the type 28 record at index 2.
     */
    private b2_2[] lookupHostName(String hostname)
            throws UnknownHostException {
        try {
            // record type 1 (A) first, then type 28 (AAAA)
            u0_2 lookup = new u0_2(hostname, 1);
            // Both lookups share this resolver, so every socket it opens passes through the
            // decorator below.
            y_2 resolver = new y_2(new InetSocketAddress(server, 53), new r2_2() {
                // Sockets used for DNS queries are routed around the VPN tunnel
                private b0_2 bypass(ParcelFileDescriptor descriptor) {
                    vpnRouter.bypassSocket(descriptor);
                    return () -> {
                        try {
                            descriptor.close();
                        } catch (IOException e) {
                            LOGGER.error(e, "bypass free");
                        }
                    };
                }

                @Override
                public b0_2 decorate(Socket socket) {
                    try {
                        ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromSocket(socket);
                        socketHolder.add(socket, descriptor);
                        return bypass(descriptor);
                    } catch (Throwable e) {
                        // Any failure to wrap or bypass yields a no-op handle, so the query still
                        // runs, just without the bypass.
                        return () -> {
                        };
                    }
                }

                @Override
                public b0_2 decorate(DatagramSocket socket) {
                    try {
                        ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromDatagramSocket(socket);
                        synchronized (datagramSocketsMap) {
                            // Tracked so clear can close the descriptor once the socket itself is
                            // closed.
                            datagramSocketsMap.put(socket, descriptor);
                        }
                        return bypass(descriptor);
                    } catch (Throwable e) {
                        return () -> {
                        };
                    }
                }
            });
            // Called once, before either lookup is given the resolver.
            resolver.c();
            lookup.a = resolver;
            b2_2[] records = lookup.j();
            if (records == null) {
                if (lookup.e() == 4) {
                    u0_2 lookup6 = new u0_2(hostname, 28);
                    lookup6.a = resolver;
                    b2_2[] records6 = lookup6.j();
                    if (records6 != null) {
                        return records6;
                    }
                }
                // Having no records of either kind becomes UnknownHostException, the failure
                // OkHttp's Dns contract expects.
                throw new UnknownHostException(hostname);
            }
            u0_2 lookup6 = new u0_2(hostname, 28);
            lookup6.a = resolver;
            b2_2[] records6 = lookup6.j();
            if (records6 == null) {
                return records;
            }
            b2_2[] merged = new b2_2[records.length + records6.length];
            System.arraycopy(records, 0, merged, 0, records.length);
            System.arraycopy(records6, 0, merged, records.length, records6.length);
            return merged;
        } catch (y2_2 e) {
            // Resolver errors of type y2_2 are reported the same way.
            throw new UnknownHostException(hostname);
        }
    }

    /**
     * Closes every tracked TCP descriptor, then the datagram descriptors of closed sockets.
     */
    public void clear() {
        LOGGER.debug("Clearing allocated file descriptors");
        socketHolder.close();
        clearDatagramSockets();
    }

    @Override
    public List<InetAddress> lookup(String host)
            throws UnknownHostException {
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(getAllByNameCustom(host));
    }
}
