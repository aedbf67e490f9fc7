/*
 * Used as a one-argument callback that takes a loaded Facebook native ad for the connected screen.
 * invoke checks the ad against the class chosen by index, then makes the activity's ad container
 * visible. It returns Unit, as a Kotlin function type expects.
 */
package app.ui.handlers;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import databinding.VpnConnectedBinding;

import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback that receives the connected screen's loaded Facebook ad (index 0 a
 * NativeAd, any other a NativeBannerAd) and shows the ad container. The twin of ServersShowAd.
 */
public final class VpnConnectedAdBinder extends Lambda implements Function1 {
    public final int index;
    public final VpnConnectedActivity activity;

    public VpnConnectedAdBinder(VpnConnectedActivity vpnConnectedActivity, int index) {
        super(1);
        this.index = index;
        this.activity = vpnConnectedActivity;
    }

    @Override
    public final Object invoke(Object ad) {
        // With index 0 a NativeBannerAd fails the cast, and with any other index a NativeAd does;
        // either way a ClassCastException is thrown. A null ad passes the cast but fails the
        // not-null check.
        if (this.index == 0) {
            Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
        } else {
            Intrinsics.checkNotNullParameter((NativeBannerAd) ad, "it");
        }
        VpnConnectedBinding binding = this.activity.binding;
        // If the activity has not set binding yet, this throws
        // UninitializedPropertyAccessException, so invoke must come after the activity has built
        // its views.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.adContainer.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
