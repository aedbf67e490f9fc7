package unified.vpn.sdk;

/**
 * Which apps' traffic the VPN takes. A start without one takes all.
 */
public class AppPolicy {
}
