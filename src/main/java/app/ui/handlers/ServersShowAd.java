package app.ui.handlers;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import databinding.ServersBinding;

import ix.proxy.vpnforgames.activity.ServersActivity;

import p7.o0_2;

import p9.h_2;

import y9.l_2;

import z9.j_2;

/**
 * One-argument callback that receives a loaded ad. Index 0 casts it to NativeAd and every other
 * index to NativeBannerAd, so the wrong type throws ClassCastException.
 */
public final class ServersShowAd extends j_2 implements l_2 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final ServersActivity activity;

    public ServersShowAd(ServersActivity serversActivity, int index) {
        super(1);
        this.index = index;
        this.activity = serversActivity;
    }

    @Override
    public final Object c(Object obj) {
        h_2 unit = h_2.a;
        ServersActivity serversActivity = this.activity;
        switch (this.index) {
            case 0:
                o0_2.j((NativeAd) obj, "it");
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    // 0 is View.VISIBLE. This undoes the GONE that the hide callbacks set.
                    serversBinding.adContainer.setVisibility(0);
                    return unit;
                }
                o0_2.S("binding");
                throw null;
            default:
                o0_2.j((NativeBannerAd) obj, "it");
                ServersBinding serversBinding2 = serversActivity.binding;
                if (serversBinding2 != null) {
                    serversBinding2.adContainer.setVisibility(0);
                    return unit;
                }
                o0_2.S("binding");
                throw null;
        }
    }
}
