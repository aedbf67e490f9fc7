package unified.vpn.sdk;

/**
 * Hears what the VPN itself reports beyond its state, as a T.
 */
public interface VpnCallback<T> {
}
