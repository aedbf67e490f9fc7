/*
 * Shows a native ad on the VPN-connected screen with the RemoteConfig given at construction,
 * packaged as a no-argument Kotlin function. invoke calls runAdAction. There, index 0 calls
 * VpnConnectedActivity.showNativeAd straight away, and any other index first sets the ad container
 * to GONE and then makes the same call.
 */
package app.ui.handlers;

import android.view.View;

import databinding.VpnConnectedBinding;

import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VpnConnectedAdAction extends Lambda implements Function0 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final VpnConnectedActivity activity;
    public final RemoteConfig adConfig;

    public VpnConnectedAdAction(VpnConnectedActivity vpnConnectedActivity, RemoteConfig adConfig, int index) {
        // Arity 0 tells the Lambda base class this function takes no arguments, matching
        // Function0.
        super(0);
        this.index = index;
        this.activity = vpnConnectedActivity;
        this.adConfig = adConfig;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Both branches call runAdAction, which holds the real index split.
        switch (this.index) {
            case 0:
                runAdAction();
                unit = Unit.INSTANCE;
                break;
            default:
                runAdAction();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void runAdAction() {
        RemoteConfig adConfig = this.adConfig;
        VpnConnectedActivity vpnConnectedActivity = this.activity;
        switch (this.index) {
            case 0:
                VpnConnectedActivity.showNativeAd(vpnConnectedActivity, adConfig);
                return;
            default:
                // Read at call time, so the binding must be assigned when the callback fires.
                VpnConnectedBinding binding = vpnConnectedActivity.binding;
                if (binding != null) {
                    // GONE takes the container out of layout before showNativeAd runs; nothing in
                    // this class sets it visible again.
                    binding.adContainer.setVisibility(View.GONE);
                    VpnConnectedActivity.showNativeAd(vpnConnectedActivity, adConfig);
                    return;
                } else {
                    // The throw happens before showNativeAd, so no ad is requested without a
                    // binding.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
