/*
 * Holds one set of session credentials, with each value set once through the package-private
 * constructor and read back through a getter. getHydraRoutes alone is not public, so code outside
 * the package cannot read the routes. The fields are final, but the server and proxy lists and the
 * config object are kept as handed in, so the credentials stay fixed only as long as those objects
 * are not changed.
 */
package unified.vpn.sdk;

import java.util.List;

/**
 * Credentials for one VPN session, as the backend's /user/provide hands them out.
 */
public class PartnerApiCredentials {

    private final String protocol;
    private final String username;
    private final String password;
    private final String cert;
    private final String ipaddr;
    private final String openVpnCert;
    private final String clientIp;
    private final long createTime;
    private final long expireTime;
    private final String hydraCert;
    private final String userCountry;
    private final String userCountryRegion;
    private final List<CredentialsServer> servers;
    private final List<CredentialsProxy> proxy;
    private final PartnerApiConfig config;
    private final HydraRoutesConfig hydraRoutes;

    /**
     * Takes the sixteen values in field order and stores each as given, with no null or range
     * check. A null argument reads back as null, and the two times keep whatever longs were
     * passed.
     */
    PartnerApiCredentials(String protocol, String username, String password, String cert, String ipaddr,
                          String openVpnCert, String clientIp, long createTime, long expireTime, String hydraCert,
                          String userCountry, String userCountryRegion, List<CredentialsServer> servers,
                          List<CredentialsProxy> proxy, PartnerApiConfig config, HydraRoutesConfig hydraRoutes) {
        this.protocol = protocol;
        this.username = username;
        this.password = password;
        this.cert = cert;
        this.ipaddr = ipaddr;
        this.openVpnCert = openVpnCert;
        this.clientIp = clientIp;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.hydraCert = hydraCert;
        this.userCountry = userCountry;
        this.userCountryRegion = userCountryRegion;
        this.servers = servers;
        this.proxy = proxy;
        this.config = config;
        this.hydraRoutes = hydraRoutes;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCert() {
        return cert;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public String getOpenVpnCert() {
        return openVpnCert;
    }

    public String getClientIp() {
        return clientIp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getHydraCert() {
        return hydraCert;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserCountryRegion() {
        return userCountryRegion;
    }

    /**
     * Returns the list the object was built with, not a copy, so a caller's change to it is seen
     * by every later reader.
     */
    public List<CredentialsServer> getServers() {
        return servers;
    }

    public List<CredentialsProxy> getProxy() {
        return proxy;
    }

    public PartnerApiConfig getConfig() {
        return config;
    }

    /**
     * Package-private, unlike the other getters.
     */
    HydraRoutesConfig getHydraRoutes() {
        return hydraRoutes;
    }
}
