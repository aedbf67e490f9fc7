package unified.vpn.sdk;

/**
 * Told when the VPN service went away; true when it will bring the VPN back itself.
 */
public interface RemoteVpnListener {

    boolean onServiceDisconnected(RemoteVpn vpn, VpnState state);
}
