package unified.vpn.sdk;

/**
 * Where a carrier's VPN credentials are kept. The credentials of the running session are kept
 * by the VPN itself (RemoteVpn's last credentials).
 */
interface CredentialsRepository {
}
