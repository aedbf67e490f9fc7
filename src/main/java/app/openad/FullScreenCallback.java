package app.openad;

import android.util.Log;

import adbase.ErrorDetails;

import adsdk.ContentCallback;

public final class FullScreenCallback extends ContentCallback {
    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissed() {
        // The pending intent launches before the ad is cleared. Clearing makes isAdAvailable
        // false, so a later show needs a new load.
        manager.launchPendingIntent();
        manager.isFullScreenShowing = false;
        manager.appOpenAd = null;
        Log.d("appOpenManager", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShow(ErrorDetails error) {
        // Only onAdShowed sets isFullScreenShowing, so a failed show leaves it unchanged.
        manager.launchPendingIntent();
        Log.d("appOpenManager", "onAdFailedToShowFullScreenContent" + (String) error.message);
    }

    @Override
    public final void onAdShowed() {
        manager.isFullScreenShowing = true;
        Log.d("appOpenManager", "onAdShowedFullScreenContent");
    }
}
