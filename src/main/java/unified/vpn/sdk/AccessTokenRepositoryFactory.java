/*
 * Creates AccessTokenRepository objects keyed by the client's carrier id, each backed by the
 * shared key-value storage. A null map or a missing "client" entry gives null. A carrier that has
 * been seen before gets back the same instance for as long as this factory exists.
 */
package unified.vpn.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccessTokenRepositoryFactory implements DepsLocator.DepsFactory<AccessTokenRepository> {
    private final Map<String, AccessTokenRepository> cache;
    private final KeyValueStorage keyValueStorage;

    public AccessTokenRepositoryFactory(KeyValueStorage keyValueStorage) {
        this.keyValueStorage = keyValueStorage;
        cache = new LinkedHashMap<String, AccessTokenRepository>();
    }

    @Override
    public AccessTokenRepository create(Map<String, Object> map) {
        // A value under "client" that is not a ClientInfo throws ClassCastException here.
        ClientInfo clientInfo = (ClientInfo) (map != null ? map.get("client") : null);
        if (clientInfo == null) {
            return null;
        }
        String carrierId = clientInfo.getCarrierId();
        // one repository per carrier, created on first request
        AccessTokenRepository repository = cache.get(carrierId);
        // For example, two calls for carrier "a" build one repository on the first call and return
        // that same one on the second.
        if (repository == null) {
            repository = new AccessTokenRepository(keyValueStorage, carrierId);
            cache.put(carrierId, repository);
        }
        return repository;
    }
}
