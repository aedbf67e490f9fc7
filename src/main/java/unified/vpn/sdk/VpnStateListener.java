/*
 * Gets state changes and errors as two separate callbacks.
 */
package unified.vpn.sdk;

public interface VpnStateListener {

    void vpnStateChanged(VpnState vpnState);

    void vpnError(VpnException e);
}
