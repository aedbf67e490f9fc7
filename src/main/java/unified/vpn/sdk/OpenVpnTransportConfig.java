package unified.vpn.sdk;

import spec.ClassKeys;

/**
 * Helper class to generate TransportConfig for OpenVPN transports.
 */
public class OpenVpnTransportConfig {
    /**
     * Generates OpenVPN UDP TransportConfig.
     *
     * @return TransportConfig instance for UDP transport
     */
    public static TransportConfig udp() {
        return new TransportConfig(
                "openvpn_udp",
                ClassKeys.keyOf(OpenVpnTransportFactory.class),
                ClassKeys.keyOf(OpenVpnCredentialsSource.class)
        );
    }

    /**
     * Generates OpenVPN TCP TransportConfig.
     *
     * @return TransportConfig instance for TCP transport
     */
    public static TransportConfig tcp() {
        // Differs from udp() only in the transport name; the factory and credentials source keys
        // are the same for both.
        return new TransportConfig(
                "openvpn_tcp",
                ClassKeys.keyOf(OpenVpnTransportFactory.class),
                ClassKeys.keyOf(OpenVpnCredentialsSource.class)
        );
    }
}
