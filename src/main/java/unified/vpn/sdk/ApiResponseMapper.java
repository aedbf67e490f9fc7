/*
 * Converts partner API credentials between the Gson-serialized entity form and the in-app
 * PartnerApiCredentials model. deserialize parses JSON into an entity and maps it through toApi.
 * In toApi and its helpers, each null string becomes "", a null header map becomes an empty map
 * and a null list becomes an empty list. serialize goes the other way through fromApi and
 * Gson.toJson. The hydra routes object passes through unchanged in both directions, and a null
 * argument to either entry point returns null.
 */
package unified.vpn.sdk;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class ApiResponseMapper {
    /**
     * One Gson instance serves both serialize and deserialize.
     */
    private final Gson gson = new Gson();

    /**
     * Reads version through its getter but data directly as a field; each falls back to "".
     */
    private final PartnerApiConfig mapApiConfig(PartnerApiConfigEntity entity) {
        String version = entity.getVersion();
        if (version == null)
            version = "";
        String data = entity.data;
        if (data == null)
            data = "";
        return new PartnerApiConfig(version, data);
    }

    /**
     * Null headers become an empty read-only map. The constructor takes address6 last, after
     * headers, not next to address4.
     */
    private final CredentialsProxy mapCredsProxy(CredentialsProxyEntity entity) {
        String address4 = entity.getAddress4();
        if (address4 == null)
            address4 = "";
        String address6 = entity.getAddress6();
        if (address6 == null)
            address6 = "";
        int port = entity.getPort();
        String sni = entity.getSni();
        if (sni == null)
            sni = "";
        Map<String, String> headers = entity.getHeaders();
        Map headerMap = headers == null ? MapsKt.emptyMap() : headers;
        return new CredentialsProxy(address4, port, sni, headerMap, address6);
    }

    /**
     * port is a primitive int, so only the three strings need a null fallback.
     */
    private final CredentialsServer mapCredsServer(CredentialsServerEntity entity) {
        String name = entity.getName();
        if (name == null) {
            name = "";
        }
        String address = entity.getAddress();
        if (address == null) {
            address = "";
        }
        int port = entity.getPort();
        String country = entity.getCountry();
        if (country == null) {
            country = "";
        }
        return new CredentialsServer(name, address, port, country);
    }

    public final PartnerApiCredentials deserialize(String json) {
        PartnerApiCredentials partnerApiCredentials;
        // Gson yields null for an empty document, so that case also returns null. Malformed JSON
        // throws from fromJson and is not caught here.
        if (json != null) {
            PartnerApiCredentialsEntity entity = gson.fromJson(json, PartnerApiCredentialsEntity.class);
            if (entity != null) {
                partnerApiCredentials = toApi(entity);
            } else {
                partnerApiCredentials = null;
            }
        } else {
            partnerApiCredentials = null;
        }
        return partnerApiCredentials;
    }

    /**
     * Copies the model back into an entity with no null defaults. The proxy and server lists are
     * iterated directly, so they must be non-null, while a null config simply becomes a null
     * configEntity.
     */
    public final PartnerApiCredentialsEntity fromApi(PartnerApiCredentials credentials) {
        List<CredentialsProxy> proxies = credentials.getProxy();
        // collectionSizeOrDefault presizes to the list's size and falls back to 10 only for
        // iterables that are not collections.
        ArrayList<CredentialsProxyEntity> proxyEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(proxies, 10));
        for (CredentialsProxy credentialsProxy : proxies) {
            String address4 = credentialsProxy.getAddress4();
            String address6 = credentialsProxy.getAddress6();
            int port = credentialsProxy.getPort();
            String sni = credentialsProxy.getSni();
            Map<String, String> headers = credentialsProxy.getHeaders();
            proxyEntities.add(new CredentialsProxyEntity(address4, port, sni, headers, address6));
        }
        PartnerApiConfig apiConfig = credentials.getConfig();
        PartnerApiConfigEntity configEntity = null;
        if (apiConfig != null)
            configEntity = new PartnerApiConfigEntity(apiConfig.getVersion(), apiConfig.getData());
        String username = credentials.getUsername();
        String password = credentials.getPassword();
        String cert = credentials.getCert();
        String userCountryRegion = credentials.getUserCountryRegion();
        String ipaddr = credentials.getIpaddr();
        String clientIp = credentials.getClientIp();
        String hydraCert = credentials.getHydraCert();
        String protocol = credentials.getProtocol();
        List<CredentialsServer> servers = credentials.getServers();
        ArrayList<CredentialsServerEntity> serverEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(servers, 10));
        for (CredentialsServer credentialsServer : servers) {
            String name = credentialsServer.getName();
            int port = credentialsServer.getPort();
            String address = credentialsServer.getAddress();
            String country = credentialsServer.getCountry();
            serverEntities.add(new CredentialsServerEntity(name, address, port, country));
        }
        long createTime = credentials.getCreateTime();
        long expireTime = credentials.getExpireTime();
        HydraRoutesConfig hydraRoutesConfig = credentials.getHydraRoutes();
        String openVpnCert = credentials.getOpenVpnCert();
        String userCountry = credentials.getUserCountry();
        // Arguments follow the entity constructor's order, with protocol first, servers before
        // proxies and hydra routes last. Many of them are same-typed strings, so a swap here would
        // still compile.
        return new PartnerApiCredentialsEntity(protocol, username, password, cert, ipaddr, openVpnCert, clientIp, createTime, expireTime, hydraCert, userCountry, userCountryRegion, serverEntities, proxyEntities, configEntity, hydraRoutesConfig);
    }

    public final String serialize(PartnerApiCredentials credentials) {
        String json;
        if (credentials != null) {
            PartnerApiCredentialsEntity entity = fromApi(credentials);
            json = gson.toJson(entity);
        } else {
            json = null;
        }
        return json;
    }

    /**
     * For example, an entity whose only set string is username "u" maps to username "u", "" for
     * every other string, empty server and proxy lists, and a null config.
     */
    public final PartnerApiCredentials toApi(PartnerApiCredentialsEntity creds) {
        List proxies;
        List servers;
        String protocol = creds.getProtocol();
        if (protocol == null)
            protocol = "";
        String username = creds.getUsername();
        if (username == null)
            username = "";
        String password = creds.getPassword();
        if (password == null)
            password = "";
        String cert = creds.getCert();
        if (cert == null)
            cert = "";
        String hydraCert = creds.getHydraCert();
        if (hydraCert == null)
            hydraCert = "";
        long createTime = creds.getCreateTime();
        long expireTime = creds.getExpireTime();
        HydraRoutesConfig hydraRoutesConfig = creds.getHydraRoutes();
        String openVpnCert = creds.getOpenVpnCert();
        if (openVpnCert == null)
            openVpnCert = "";
        String userCountry = creds.getUserCountry();
        if (userCountry == null)
            userCountry = "";
        String userCountryRegion = creds.getUserCountryRegion();
        if (userCountryRegion == null)
            userCountryRegion = "";
        List<CredentialsProxyEntity> proxyEntities = creds.getProxy();
        if (proxyEntities != null) {
            ArrayList<CredentialsProxy> mappedProxies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(proxyEntities, 10));
            for (CredentialsProxyEntity credentialsProxyEntity : proxyEntities)
                mappedProxies.add(mapCredsProxy(credentialsProxyEntity));
            proxies = mappedProxies;
        } else {
            // Kotlin's shared EmptyList is read-only, so writes through the List interface throw
            // UnsupportedOperationException, whereas the mapped ArrayList in the other branch is
            // mutable.
            proxies = EmptyList.INSTANCE;
        }
        PartnerApiConfig apiConfig = null;
        PartnerApiConfigEntity partnerApiConfigEntity = creds.getConfig();
        // Unlike strings and lists, a missing config stays null in the model.
        if (partnerApiConfigEntity != null)
            apiConfig = mapApiConfig(partnerApiConfigEntity);
        String ipaddr = creds.getIpaddr();
        if (ipaddr == null)
            ipaddr = "";
        String clientIp = creds.getClientIp();
        if (clientIp == null)
            clientIp = "";
        List<CredentialsServerEntity> serverEntities = creds.getServers();
        if (serverEntities != null) {
            ArrayList<CredentialsServer> mappedServers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serverEntities, 10));
            for (CredentialsServerEntity credentialsServerEntity : serverEntities)
                mappedServers.add(mapCredsServer(credentialsServerEntity));
            servers = mappedServers;
        } else {
            servers = EmptyList.INSTANCE;
        }
        // Argument order must match the PartnerApiCredentials constructor, which mirrors the
        // entity's.
        return new PartnerApiCredentials(protocol, username, password, cert, ipaddr, openVpnCert, clientIp, createTime, expireTime, hydraCert, userCountry, userCountryRegion, servers, proxies, apiConfig, hydraRoutesConfig);
    }
}
