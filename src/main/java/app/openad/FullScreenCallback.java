/*
 * Follows a shown app open ad for AppOpenManager: it marks the ad as on screen once shown and
 * launches any pending intent when the ad is dismissed or fails to show.
 */
package app.openad;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing appOpenAd makes isAdAvailable false, so the next resume or show path loads a
        // new ad.
        manager.launchPendingIntent();
        manager.isFullScreenShowing = false;
        manager.appOpenAd = null;
        Log.d("appOpenManager", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Only onAdShowedFullScreenContent sets isFullScreenShowing, so a failed show leaves it unchanged.
        manager.launchPendingIntent();
        Log.d("appOpenManager", "onAdFailedToShowFullScreenContent" + error.getMessage());
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        manager.isFullScreenShowing = true;
        Log.d("appOpenManager", "onAdShowedFullScreenContent");
    }
}
