/*
 * Zero-argument actions on the main activity, chosen by kind. Kinds 0 to 3 each hide the ad
 * container, and any other kind starts an anonymous login with the SDK backend. While that login
 * runs, adsAllowed is false, so ClickHandler's gated clicks only show a wait toast. VpnCallback
 * kind 1 sets the flag back and calls onConfigReady on success or failure. invoke runs perform and
 * returns Unit.
 */
package app.ui.handlers;

import android.view.View;

import ix.proxy.vpnforgames.activity.MainActivity;

import app.core.AppState;
import bindings.MainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unified.vpn.sdk.AuthMethod;
import unified.vpn.sdk.Backend;
import unified.vpn.sdk.UnifiedSdk;

public final class MainActivityAction extends Lambda implements Function0 {
    /* Selects which action this instance runs on the activity. */
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        perform();
        return unit;
    }

    public final void perform() {
        switch (this.kind) {
            // Kinds 0 to 3 have identical effects; an unset binding throws
            // UninitializedPropertyAccessException instead of hiding anything.
            case 0:
                MainBinding mainBinding = this.activity.binding;
                if (mainBinding != null) {
                    mainBinding.content.adContainer.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                MainBinding mainBinding2 = this.activity.binding;
                if (mainBinding2 != null) {
                    mainBinding2.content.adContainer.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                MainBinding mainBinding3 = this.activity.binding;
                if (mainBinding3 != null) {
                    mainBinding3.content.adContainer.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                MainBinding mainBinding4 = this.activity.binding;
                if (mainBinding4 != null) {
                    mainBinding4.content.adContainer.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                try {
                    // Cleared before the request is sent, so a click arriving during login is held
                    // back with a toast.
                    this.activity.adsAllowed = false;
                    AuthMethod anonymous = AuthMethod.anonymous();
                    Intrinsics.checkNotNullExpressionValue(anonymous, "anonymous(...)");
                    UnifiedSdk unifiedSdk = AppState.sdk;
                    // With AppState.sdk or its backend null, no request is sent and no callback
                    // comes, so adsAllowed stays false.
                    if (unifiedSdk != null) {
                        Backend backend = unifiedSdk.getBackend();
                        if (backend != null) {
                            backend.login(anonymous, new VpnCallback(this.activity, 1));
                        }
                    }
                } catch (Exception unused) {
                    this.activity.adsAllowed = true;
                    MainActivity.onConfigReady(this.activity);
                }
                return;
        }
    }
}
