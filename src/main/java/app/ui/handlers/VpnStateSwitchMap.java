/*
 * Lookup table from VpnState ordinals to the numbers 1 to 6, so switches over the state can use
 * fixed case labels that do not depend on the enum's declaration order.
 */
package app.ui.handlers;

import unified.vpn.sdk.VpnState;

public abstract class VpnStateSwitchMap {

    /* Maps VpnState ordinals to the case labels used by switches over the state. */
    public static final int[] $SwitchMap$unified$vpn$sdk$VpnState;

    static {
        // Sized from the run-time enum; unlisted states, and any listed constant missing at run
        // time, whose NoSuchFieldError is swallowed, keep the default 0.
        int[] iArr = new int[VpnState.values().length];
        try {
            iArr[VpnState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {}
        try {
            iArr[VpnState.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {}
        try {
            iArr[VpnState.CONNECTING_VPN.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {}
        try {
            iArr[VpnState.CONNECTING_CREDENTIALS.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {}
        try {
            iArr[VpnState.CONNECTING_PERMISSIONS.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {}
        try {
            iArr[VpnState.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {}
        $SwitchMap$unified$vpn$sdk$VpnState = iArr;
    }
}
