package app.ui.handlers;

import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.a70;

import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import model.AdConfig;

import p7.o0_2;

import p9.h_2;

import y9.a_2;

import z9.j_2;

/**
 * No-argument callback for the connected screen. Index 0 shows the native ad straight away; other
 * indexes first hide frame b and then show the ad.
 */
public final class VpnConnectedAdAction extends j_2 implements a_2 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final VpnConnectedActivity activity;
    public final AdConfig adCallback;

    public VpnConnectedAdAction(VpnConnectedActivity vpnConnectedActivity, AdConfig adConfig, int index) {
        super(0);
        this.index = index;
        this.activity = vpnConnectedActivity;
        this.adCallback = adConfig;
    }

    @Override
    public final Object a() {
        // Both branches return the same unit value; the index matters only in runAdAction.
        h_2 unit;
        switch (this.index) {
            case 0:
                runAdAction();
                unit = h_2.a;
                break;
            default:
                runAdAction();
                unit = h_2.a;
                break;
        }
        return unit;
    }

    public final void runAdAction() {
        AdConfig adConfig = this.adCallback;
        VpnConnectedActivity vpnConnectedActivity = this.activity;
        switch (this.index) {
            case 0:
                VpnConnectedActivity.showNativeAd(vpnConnectedActivity, adConfig);
                return;
            default:
                a70 binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    ((FrameLayout) binding.b).setVisibility(8);
                    VpnConnectedActivity.showNativeAd(vpnConnectedActivity, adConfig);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
        }
    }
}
