/*
 * Decides, once the consent step has finished, whether the splash screen may load ads, using the
 * ConsentInformation held by the splash.
 */
package app.ui.handlers;

import ix.proxy.vpnforgames.activity.Splash;

import com.google.android.ump.ConsentInformation;

import kotlin.jvm.internal.Intrinsics;

public final class SplashConsentChecker {
    public final Splash splash;

    public SplashConsentChecker(Splash splash) {
        this.splash = splash;
    }

    /**
     * Ads load only when consentInformation.canRequestAds() returns true. Otherwise the timeout becomes 4000
     * ms and the delayed exit starts without ads.
     */
    public final void loadAdsAfterConsent() {
        Splash splash = this.splash;
        Intrinsics.checkNotNullParameter(splash, "this$0");
        ConsentInformation consentInformation = splash.consentInformation;
        // consentInformation must be assigned before this runs. If it is not, the
        // uninitialized-property exception is thrown and neither ads nor the delayed exit start.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else if (consentInformation.canRequestAds()) {
            // This branch hands off to initAds and does not call startDelayedExit itself.
            splash.initAds();
        } else {
            splash.timeoutMillis = 4000L;
            splash.startDelayedExit();
        }
    }
}
