/*
 * Builds credentials repositories for the dependency locator, one per carrier id. create reads the
 * ClientInfo under the "client" key. It then returns the CredentialsStorage already cached for
 * that carrier, or makes a new one backed by the shared key-value storage and caches it.
 */
package unified.vpn.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialsRepositoryFactory implements DepsLocator.DepsFactory<CredentialsRepository> {
    /**
     * Keyed by carrier id, so repeated create calls for the same carrier return the same instance
     * for the life of this factory.
     */
    private final Map<String, CredentialsRepository> cache;
    private final KeyValueStorage keyValueStorage;

    public CredentialsRepositoryFactory(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "keyValueStorage");
        this.keyValueStorage = keyValueStorage;
        this.cache = new LinkedHashMap();
    }

    @Override
    public CredentialsRepository create(Map<String, Object> map) {
        ClientInfo clientInfo = (ClientInfo) (map == null ? null : map.get("client"));
        // A null map, or a map without a "client" entry, yields null rather than an exception.
        if (clientInfo == null) {
            return null;
        }
        String carrierId = clientInfo.getCarrierId();
        CredentialsRepository credentialsRepository = this.cache.get(carrierId);
        if (credentialsRepository == null) {
            credentialsRepository = new CredentialsStorage(this.keyValueStorage, carrierId);
            this.cache.put(carrierId, credentialsRepository);
        }
        return credentialsRepository;
    }
}
