/*
 * Resolves hostnames through a ProtectedDns and keeps the last non-empty answer in storage, so a
 * lookup falls back to that saved answer when the delegate returns nothing or throws.
 */
package unified.vpn.sdk;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Dns;

public class CachedDns implements Dns {

    private final ProtectedDns delegate;
    private static final Logger LOGGER = Logger.create("CachedDns");
    private final InetAddressesStorage storage;

    public CachedDns(ProtectedDns delegate, InetAddressesStorage storage) {
        this.delegate = delegate;
        this.storage = storage;
    }

    /**
     * Clears the delegate only; the saved addresses remain until clearCache.
     */
    public void clear() {
        LOGGER.debug("Clear");
        delegate.clear();
    }

    public void clearCache() {
        LOGGER.debug("Clear cache");
        storage.reset();
    }

    @Override
    public List<InetAddress> lookup(String hostname) {
        try {
            List<InetAddress> inetAddresses = delegate.lookup(hostname);
            // An empty answer is not saved, so it never overwrites a previously cached list.
            if (!inetAddresses.isEmpty()) {
                storage.save(inetAddresses);
                return inetAddresses;
            } else {
                return storage.get();
            }
        } catch (Throwable e) {
            LOGGER.error(e, "Unable to lookup, return data from cache");
            return storage.get();
        }
    }
}
