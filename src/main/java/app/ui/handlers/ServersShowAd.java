/*
 * Makes the servers screen's ad container visible once a native ad has loaded, packaged as a
 * one-argument Kotlin function. Index 0 expects a com.facebook.ads NativeAd and any other index a
 * NativeBannerAd. The ad is only cast and checked for null before the container is set to VISIBLE.
 */
package app.ui.handlers;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import databinding.ServersBinding;

import ix.proxy.vpnforgames.activity.ServersActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ServersShowAd extends Lambda implements Function1 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final ServersActivity activity;

    public ServersShowAd(ServersActivity serversActivity, int index) {
        // Arity 1 marks this as a one-argument function, matching Function1.
        super(1);
        this.index = index;
        this.activity = serversActivity;
    }

    @Override
    public final Object invoke(Object ad) {
        Unit unit = Unit.INSTANCE;
        ServersActivity serversActivity = this.activity;
        switch (this.index) {
            case 0:
                // The cast runs first, so a NativeBannerAd sent to index 0 throws
                // ClassCastException before any view change. A null ad passes the cast and then
                // fails checkNotNullParameter.
                Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    // This undoes the GONE that the hide callbacks set.
                    serversBinding.adContainer.setVisibility(View.VISIBLE);
                    return unit;
                }
                // Always throws when the binding is unset, leaving the container's visibility
                // unchanged.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Any index but 0, e.g. 1, casts to NativeBannerAd; a NativeAd passed here throws
                // ClassCastException.
                Intrinsics.checkNotNullParameter((NativeBannerAd) ad, "it");
                ServersBinding serversBinding2 = serversActivity.binding;
                if (serversBinding2 != null) {
                    serversBinding2.adContainer.setVisibility(View.VISIBLE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
