/*
 * Loads full-screen ads from AdMob and Facebook into two public fields that callers check before
 * showing one. Each load reports once through onLoaded or onFailed. A field goes back to null when
 * its load fails or its ad closes, so a shown ad is never reused. Both close paths end in
 * runPendingAction, which links the ad's close to whatever flow set AppState.pendingAction.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.core.AppState;

import kotlin.jvm.functions.Function0;

/**
 * The interstitials shared through AppState.interstitialLoader: one AdMob and one Facebook ad. A shown
 * ad is dropped when it closes, and the pending action (AppState.pendingAction) then runs.
 */
public final class InterstitialLoader {
    /**
     * Set only when a load succeeds. It is null before that, after a failed load, and after the ad
     * is dismissed or fails to show.
     */
    public InterstitialAd adMobInterstitial;
    /**
     * Non-null from the start of a load until an error or a dismissal clears it.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;

    public void loadAdMob(Activity activity, String adUnitId, Function0 onLoaded, Function0 onFailed) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                adMobInterstitial = ad;
                // The close handling is attached before onLoaded runs, so a caller that shows the
                // ad at once still gets it.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adMobInterstitial = null;
                        runPendingAction();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        // A failed show is handled like a dismissal, so the pending action still
                        // runs and the waiting flow moves on.
                        adMobInterstitial = null;
                        runPendingAction();
                    }
                });
                onLoaded.invoke();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adMobInterstitial = null;
                onFailed.invoke();
            }
        });
    }

    /** The ad object is kept while it loads, so callers can tell a loading ad (isAdLoaded false) from none. */
    public void loadFacebook(Activity activity, String placementId, Function0 onLoaded, Function0 onFailed) {
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, placementId);
        // Stored before loadAd is called, which is what keeps the field non-null while the ad
        // loads.
        interstitialAd = ad;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                onLoaded.invoke();
            }

            @Override
            public void onError(Ad failed, com.facebook.ads.AdError error) {
                interstitialAd = null;
                onFailed.invoke();
            }

            @Override
            public void onInterstitialDismissed(Ad shown) {
                interstitialAd = null;
                runPendingAction();
            }

            @Override
            public void onInterstitialDisplayed(Ad shown) {
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad shown) {
            }
        }).build());
    }

    /**
     * Reads AppState.pendingAction when the ad closes, not when it loaded, so whichever action was
     * set last runs. With none set, closing does nothing more.
     */
    private static void runPendingAction() {
        Function0 pending = AppState.pendingAction;
        if (pending != null) {
            pending.invoke();
        }
    }
}
