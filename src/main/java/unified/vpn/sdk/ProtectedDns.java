/*
 * Resolves host names for OkHttp through a chain of RoutedProtectedDns resolvers that all share
 * the given VpnRouter. create builds the chain from the system DNS servers followed by one fixed
 * public server. lookup tries the resolvers in list order, and clear tells each of them to release
 * what it allocated.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ProtectedDns implements Dns {
    private static final Logger LOGGER = Logger.create("ProtectedDns");

    final List<RoutedProtectedDns> delegates;

    private ProtectedDns(List<RoutedProtectedDns> delegates) {
        this.delegates = delegates;
    }

    public static ProtectedDns create(Context context, VpnRouter vpnRouter) {
        try {
            List<RoutedProtectedDns> delegates = new ArrayList<>();
            eb.u0_2.h(context);
            List<InetAddress> destinations = new SystemDnsConfig(context).read();
            for (InetAddress address : destinations
            ) {
                delegates.add(new RoutedProtectedDns(address, vpnRouter));
            }
            // Google public DNS as the last resolver
            delegates.add(new RoutedProtectedDns(InetAddress.getByName("8.8.8.8"), vpnRouter));
            return new ProtectedDns(delegates);
        } catch (Throwable e) {
            // Any failure while building the list, including reading the system DNS servers, makes
            // create return null, so callers must check the result.
            LOGGER.error(e, "create");
        }
        return null;
    }

    public void clear() {
        LOGGER.debug("Clearing allocated file descriptors");
        for (RoutedProtectedDns delegate : delegates) {
            delegate.clear();
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) {
        // Returns the result of the first delegate that resolves the host
        List<InetAddress> addr = new ArrayList<>();
        for (Dns delegate : delegates
        ) {
            try {
                List<InetAddress> res = delegate.lookup(hostname);
                // Empty answers add nothing, so only the first non-empty answer is kept; if every
                // delegate throws or returns empty, the caller gets an empty list rather than an
                // exception.
                addr.addAll(res);
                if (!res.isEmpty())
                    break;
            } catch (Throwable e) {
                LOGGER.error(e);
            }
        }
        return addr;
    }
}
