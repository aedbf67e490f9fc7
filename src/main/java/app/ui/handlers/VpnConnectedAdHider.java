/*
 * Collapses the VPN-connected screen's ad container to GONE and returns Unit, packaged as a
 * no-argument Kotlin function. invoke forwards to hideAdFrame. The index picks one of four cases
 * that all do the same thing, so instances built with different indexes behave alike.
 */
package app.ui.handlers;

import android.view.View;

import databinding.VpnConnectedBinding;

import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VpnConnectedAdHider extends Lambda implements Function0 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final VpnConnectedActivity activity;

    public VpnConnectedAdHider(VpnConnectedActivity vpnConnectedActivity, int index) {
        // Arity 0 tells the Lambda base class this function takes no arguments.
        super(0);
        this.index = index;
        this.activity = vpnConnectedActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Indexes 0, 1 and 2, and every other value such as 7 or -1, all reach hideAdFrame and
        // yield Unit.INSTANCE.
        switch (this.index) {
            case 0:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            case 1:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            case 2:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            default:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
        }
        // Function0.invoke must return an Object, so Unit.INSTANCE stands for "no value".
        return unit;
    }

    /**
     * Each case sets the frame to View.GONE, so it stops taking layout space until something
     * sets it visible again.
     */
    public final void hideAdFrame() {
        VpnConnectedActivity vpnConnectedActivity = this.activity;
        switch (this.index) {
            case 0: {
                // The binding is read when the callback fires, so an instance built before the
                // binding was assigned still works if it runs later.
                VpnConnectedBinding binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    // Always throws when the binding is unset; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                VpnConnectedBinding binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                VpnConnectedBinding binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Reached by any index other than 0, 1 or 2.
            default: {
                VpnConnectedBinding binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
