/*
 * Stands in for the SDK's OpenVpnTransportFactory, which the VPN service would build by this name from the stored
 * TransportConfig. The in-process VPN stand-in (RemoteVpn) opens no tunnel and builds none, so
 * it is only the name.
 */
package unified.vpn.sdk;

public class OpenVpnTransportFactory {
}
