/*
 * Shows a native ad on the servers screen with the RemoteConfig captured at construction, packaged
 * as a no-argument Kotlin function. invoke calls runAction. There, index 0 calls
 * ServersActivity.showNativeAd directly, and any other index first sets the ad container to GONE
 * and then makes the same call.
 */
package app.ui.handlers;

import android.view.View;

import databinding.ServersBinding;

import ix.proxy.vpnforgames.activity.ServersActivity;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ServersLoadAction extends Lambda implements Function0 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final ServersActivity activity;
    /**
     * Handed unchanged to showNativeAd on every run; nothing here checks it.
     */
    public final RemoteConfig adConfig;

    public ServersLoadAction(ServersActivity serversActivity, RemoteConfig adConfig, int index) {
        super(0);
        this.index = index;
        this.activity = serversActivity;
        this.adConfig = adConfig;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Both branches call runAction, which holds the real index split.
        switch (this.index) {
            case 0:
                runAction();
                unit = Unit.INSTANCE;
                break;
            default:
                runAction();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void runAction() {
        RemoteConfig adConfig = this.adConfig;
        ServersActivity serversActivity = this.activity;
        switch (this.index) {
            case 0:
                ServersActivity.showNativeAd(serversActivity, adConfig);
                return;
            default:
                // Read at call time, so the binding must be assigned by the time the callback
                // fires.
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    // View.GONE: the container takes no layout space until something makes
                    // it visible again.
                    serversBinding.adContainer.setVisibility(View.GONE);
                    // showNativeAd runs after the hide, so the container is out of layout while it
                    // works. ServersShowAd is one callback that sets it back to VISIBLE.
                    ServersActivity.showNativeAd(serversActivity, adConfig);
                    return;
                } else {
                    // The throw comes before showNativeAd, so with no binding no ad is requested.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
