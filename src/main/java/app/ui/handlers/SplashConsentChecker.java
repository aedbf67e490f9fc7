package app.ui.handlers;

import ix.proxy.vpnforgames.activity.Splash;

import p7.o0_2;

import s5.y0_2;

public final class SplashConsentChecker {
    public final Splash splash;

    public SplashConsentChecker(Splash splash) {
        this.splash = splash;
    }

    /**
     * Ads load only when consentInformation.a() returns true. Otherwise the timeout becomes 4000
     * ms and the delayed exit starts without ads.
     */
    public final void loadAdsAfterConsent() {
        int defaultCode = Splash.defaultCode;
        Splash splash = this.splash;
        o0_2.j(splash, "this$0");
        y0_2 consentInformation = splash.consentInformation;
        if (consentInformation == null) {
            o0_2.S("consentInformation");
            throw null;
        } else if (consentInformation.a()) {
            splash.initAds();
        } else {
            splash.timeoutMillis = 4000L;
            splash.startDelayedExit();
        }
    }
}
