/*
 * Deferred zero-argument action on the main activity that starts a native ad load from the given
 * config. Kind 1 hides the ad container before loading, while kind 0 loads without touching it.
 * invoke runs perform and returns Unit.
 */
package app.ui.handlers;

import android.view.View;

import bindings.MainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ix.proxy.vpnforgames.activity.MainActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

/**
 * Kinds 0 and 1 expect MainActivity and its ad config as receiver and argument. A mismatch
 * throws ClassCastException in perform.
 */
public final class AnimationRunnable extends Lambda implements Function0 {

    /* Selects which deferred action this instance runs. */
    public final int kind;

    public final Object receiver;
    public final Object argument;

    public AnimationRunnable(Object receiver, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public final void perform() {
        // Kinds other than 0 and 1 match no case, so perform returns without any effect.
        switch (this.kind) {
            case 0:
                MainActivity.loadFacebookNativeAd((MainActivity) receiver, (RemoteConfig) argument);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) receiver;
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding != null) {
                    mainBinding.content.adContainer.setVisibility(View.GONE);
                    MainActivity.loadFacebookNativeAd(mainActivity, (RemoteConfig) argument);
                    return;
                }
                // Reached only with binding unset; this call throws, so neither the hide nor the
                // load happens.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        perform();
        return unit;
    }
}
