/*
 * Shows the main activity's ad container once a native ad reaches this one-argument callback. The
 * ad itself is only type-checked and never used. It is the counterpart of MainActivityAction kinds
 * 0 to 3 and AnimationRunnable kind 1, which hide the same container, and invoke always returns
 * Unit.
 */
package app.ui.handlers;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import ix.proxy.vpnforgames.activity.MainActivity;

import bindings.MainBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Kind 0 expects a NativeAd and any other kind expects a NativeBannerAd. When an ad arrives, the
 * container becomes visible, undoing the View.GONE set elsewhere.
 */
public final class AdVisibilityConsumer extends Lambda implements Function1 {
    /* Selects whether a native ad or a native banner ad is expected. */
    public final int kind;
    public final MainActivity activity;

    public AdVisibilityConsumer(MainActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object ad) {
        Unit unit = Unit.INSTANCE;
        MainBinding mainBinding = null;
        switch (this.kind) {
            case 0:
                // The cast runs before the null check, so a null ad gets past the cast and then
                // fails here with NullPointerException.
                Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                MainBinding mainBinding2 = this.activity.binding;
                if (mainBinding2 == null) {
                    // This call always throws, so the container is only touched with a non-null
                    // binding; binding must be set before any ad arrives.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mainBinding = mainBinding2;
                }
                mainBinding.content.adContainer.setVisibility(View.VISIBLE);
                return unit;
            default:
                Intrinsics.checkNotNullParameter((NativeBannerAd) ad, "it");
                MainBinding mainBinding3 = this.activity.binding;
                if (mainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mainBinding = mainBinding3;
                }
                mainBinding.content.adContainer.setVisibility(View.VISIBLE);
                return unit;
        }
    }
}
