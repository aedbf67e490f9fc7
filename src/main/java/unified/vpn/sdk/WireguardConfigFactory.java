/*
 * Turns server connect settings into a Wireguard configuration, and turns such a configuration
 * into tunnel parameters. buildWireguardConfig makes one interface with the internal address, key
 * pair and DNS servers, and one peer pointing at the server endpoint. buildVpnParams reads a
 * configuration back: it adds its DNS servers, the allowed IPs of every peer as routes, and the
 * interface addresses.
 */
package unified.vpn.sdk;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

class WireguardConfigFactory {
    public VpnTunParams buildVpnParams(VpnServiceCredentials credentials, v8.h_2 config, VpnTunFactory factory) {
        VpnTunParams tunParams = factory.createVpnTunParams(credentials);
        tunParams.setMtu(1500);
        WireguardTransport.LOGGER.debug("mut set: %s", 1500);
        for (InetAddress server : config.getInterface().getDnsServers()) {
            tunParams.addDnsServer(server.getHostAddress());
            WireguardTransport.LOGGER.debug("dns server added: %s", server.getHostAddress());
        }
        for (v8.w_2 peer : config.getPeers()) {
            for (v8.l_2 ipPrefix : peer.getAllowedIps()) {
                tunParams.addRoute(ipPrefix.getAddress(), ipPrefix.getMask());
                WireguardTransport.LOGGER.debug("route added: %s:%s", ipPrefix.getAddress(), ipPrefix.getMask());
            }
        }
        for (v8.l_2 address : config.getInterface().getAddresses()) {
            tunParams.addAddress(address.getAddress(), address.getMask());
            WireguardTransport.LOGGER.debug("address added: %s:%s", address.getAddress(), address.getMask());
        }
        tunParams.setConfigureIntent(null);
        return tunParams;
    }

    /**
     * SneakyThrows lets checked exceptions such as UnknownHostException from InetAddress.getByName
     * escape undeclared. A DNS entry that is a host name rather than a literal IP triggers a name
     * lookup.
     */
    @SneakyThrows
    public v8.h_2 buildWireguardConfig(WireguardConnectConfig serverConfig, w8.f_2 connectToken) {
        v8.k_2 endpoint = v8.k_2.parse(serverConfig.getConnectAddress());

        List<InetAddress> dns = new LinkedList<>();
        for (String rawIp : serverConfig.getDnsServers()) {
            dns.add(InetAddress.getByName(rawIp));
        }

        return new v8.g_2()
                .setInterface(new v8.r_2()
                        .addAddress(v8.l_2.parse(serverConfig.getInternalIp()))
                        .setKeyPair(connectToken)
                        .addDnsServers(dns)
                        .build())
                .addPeer(new v8.v_2()
                        .addAllowedIp(v8.l_2.parse("0.0.0.0/0"))
                        .setPersistentKeepalive(serverConfig.getKeepAliveSeconds())
                        .setPublicKey(w8.c_2.fromBase64(serverConfig.getServerPublicKey()))
                        .setEndpoint(endpoint)
                        .build())
                .build();
    }
}
