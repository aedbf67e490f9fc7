package app.ui.handlers;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import ix.proxy.vpnforgames.activity.Splash;

/**
 * The consent listener of Splash: after the consent info update the form shows if it is required,
 * and its dismissal, or a failed update, goes on to SplashConsentChecker.
 */
public final class SplashHolder implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Splash splash;

    public SplashHolder(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splash, formError -> new SplashConsentChecker(splash).loadAdsAfterConsent());
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        new SplashConsentChecker(splash).loadAdsAfterConsent();
    }
}
