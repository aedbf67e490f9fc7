package app.ui.handlers;

import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.a70;

import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import p7.o0_2;

import p9.h_2;

import y9.a_2;

import z9.j_2;

/**
 * No-argument callback that hides frame b on the connected screen. All four index branches do the
 * same thing.
 */
public final class VpnConnectedAdHider extends j_2 implements a_2 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final VpnConnectedActivity activity;

    public VpnConnectedAdHider(VpnConnectedActivity vpnConnectedActivity, int index) {
        super(0);
        this.index = index;
        this.activity = vpnConnectedActivity;
    }

    @Override
    public final Object a() {
        // The result is always the unit value, whatever the index.
        h_2 unit;
        switch (this.index) {
            case 0:
                hideAdFrame();
                unit = h_2.a;
                break;
            case 1:
                hideAdFrame();
                unit = h_2.a;
                break;
            case 2:
                hideAdFrame();
                unit = h_2.a;
                break;
            default:
                hideAdFrame();
                unit = h_2.a;
                break;
        }
        return unit;
    }

    /**
     * Each case sets the frame to View.GONE (8), so it stops taking layout space until something
     * sets it visible again.
     */
    public final void hideAdFrame() {
        VpnConnectedActivity vpnConnectedActivity = this.activity;
        switch (this.index) {
            case 0: {
                a70 binding = vpnConnectedActivity.binding;
                // A null binding ends in throw null, which raises NullPointerException instead of
                // hiding the frame.
                if (binding != null) {
                    ((FrameLayout) binding.b).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            case 1: {
                a70 binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    ((FrameLayout) binding.b).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            case 2: {
                a70 binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    ((FrameLayout) binding.b).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            default: {
                a70 binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    ((FrameLayout) binding.b).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
        }
    }
}
