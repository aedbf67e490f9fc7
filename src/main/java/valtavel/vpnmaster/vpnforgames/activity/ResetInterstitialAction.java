/*
 * Clears the shared interstitial manager in AppState when invoked, so the server screen's next
 * setup finds none and loads a fresh one; INSTANCE is reused as a stateless callback.
 */
package valtavel.vpnmaster.vpnforgames.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import utils.AppState;

public final class ResetInterstitialAction extends Lambda implements Function0 {

    public static final ResetInterstitialAction INSTANCE = new ResetInterstitialAction();

    public ResetInterstitialAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppState.admobClaimInterAd2 = null;
        return Unit.INSTANCE;
    }
}
