package app.ui.handlers;

import databinding.ServersBinding;

import ix.proxy.vpnforgames.activity.ServersActivity;

import model.AdConfig;

import p7.o0_2;

import p9.h_2;

import y9.a_2;

import z9.j_2;

/**
 * No-argument callback for the servers screen. Index 0 shows the native ad directly, while any
 * other index first hides the ad container.
 */
public final class ServersLoadAction extends j_2 implements a_2 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final ServersActivity activity;
    public final AdConfig adCallback;

    public ServersLoadAction(ServersActivity serversActivity, AdConfig adConfig, int index) {
        super(0);
        this.index = index;
        this.activity = serversActivity;
        this.adCallback = adConfig;
    }

    @Override
    public final Object a() {
        // Every index returns the same unit value; the index matters only inside runAction.
        h_2 unit;
        switch (this.index) {
            case 0:
                runAction();
                unit = h_2.a;
                break;
            default:
                runAction();
                unit = h_2.a;
                break;
        }
        return unit;
    }

    public final void runAction() {
        AdConfig adConfig = this.adCallback;
        ServersActivity serversActivity = this.activity;
        switch (this.index) {
            case 0:
                ServersActivity.showNativeAd(serversActivity, adConfig);
                return;
            default:
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    // 8 is View.GONE, so the container takes no layout space until something makes
                    // it visible again.
                    serversBinding.adContainer.setVisibility(8);
                    ServersActivity.showNativeAd(serversActivity, adConfig);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
        }
    }
}
