package unified.vpn.sdk;

/**
 * The VPN's connection as the VPN reports it.
 */
public class ConnectionStatus {
}
