/*
 * The VPN states. StateSwitchEvent and VpnStateEvent parcel them by constant name.
 */
package unified.vpn.sdk;

public enum VpnState {
    IDLE,
    CONNECTED,
    CONNECTING_VPN,
    CONNECTING_CREDENTIALS,
    CONNECTING_PERMISSIONS,
    PAUSED,
    DISCONNECTING
}
