/*
 * Hides the servers screen's ad container by setting it to GONE, packaged as a no-argument Kotlin
 * function so it can be handed over as a () -> Unit callback. invoke calls hideAd and returns
 * Unit. The index picks one of four switch cases that all do the same thing, so instances built
 * with different indexes behave alike.
 */
package app.ui.handlers;

import android.view.View;

import databinding.ServersBinding;

import ix.proxy.vpnforgames.activity.ServersActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ServersHideAd extends Lambda implements Function0 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final ServersActivity activity;

    public ServersHideAd(ServersActivity serversActivity, int index) {
        // Arity 0 tells the Lambda base class that this function takes no arguments, matching
        // Function0.
        super(0);
        this.index = index;
        this.activity = serversActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Indexes 0, 1 and 2, and every other value such as 5 or -1, all run hideAd and yield
        // Unit.INSTANCE.
        switch (this.index) {
            case 0:
                hideAd();
                unit = Unit.INSTANCE;
                break;
            case 1:
                hideAd();
                unit = Unit.INSTANCE;
                break;
            case 2:
                hideAd();
                unit = Unit.INSTANCE;
                break;
            default:
                hideAd();
                unit = Unit.INSTANCE;
                break;
        }
        // Function0.invoke must return an Object, so Unit.INSTANCE is returned in place of a
        // value.
        return unit;
    }

    /**
     * Each case sets the container to View.GONE, removing it from layout. A later show has to
     * set it back to visible.
     */
    public final void hideAd() {
        ServersActivity serversActivity = this.activity;
        switch (this.index) {
            case 0:
                // The binding is read when the callback runs, not when it is built. An instance
                // made before the binding was assigned still works if it fires afterwards.
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    serversBinding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    // Always throws, so an unset binding ends the call with an exception and
                    // leaves the container as it was.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                ServersBinding serversBinding2 = serversActivity.binding;
                if (serversBinding2 != null) {
                    serversBinding2.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                ServersBinding serversBinding3 = serversActivity.binding;
                if (serversBinding3 != null) {
                    serversBinding3.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Reached by any index other than 0, 1 or 2.
                ServersBinding serversBinding4 = serversActivity.binding;
                if (serversBinding4 != null) {
                    serversBinding4.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
