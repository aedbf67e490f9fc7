/*
 * Tracks the resumed activity through application activity callbacks and holds the ad state shared
 * with AppOpenManager and its callbacks: the loaded ad, the loading and showing flags, and the
 * loading dialog. Times are epoch milliseconds from currentTimeMillis, kept in a private
 * SharedPreferences file, and isAdAvailable judges freshness from the stored load time.
 */
package app.openad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Instant;
import java.util.Date;

import dialogs.LoadingDialog;

public abstract class AppOpenManagerBase implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final SharedPreferences sharedPreferences;
    public AppOpenDelay delay;

    public final String delayKey;
    public final String lastTimeKey;

    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isFullScreenShowing = false;
    public Activity currentActivity;
    public LoadingDialog loadingDialog;

    public AppOpenManagerBase(Application application) {
        // Registered here so every activity resume and destroy reaches setCurrentActivity and
        // releaseActivity.
        application.registerActivityLifecycleCallbacks(this);
        this.application = application;
        this.sharedPreferences = this.application.getSharedPreferences("appOpenAdsManager", Context.MODE_PRIVATE);
        new AdRequest.Builder().build();
        // Default of one day between shows; AppOpenManager overwrites it with its own delay.
        delay = new AppOpenDelay(1, DelayPeriodType.DAYS);

        delayKey = "savedDelay";
        lastTimeKey = "lastTime";

    }

    public static long currentTimeMillis() {
        // Instant needs API 26 (O); older devices use Date, and both give epoch milliseconds.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? new Date().getTime() : Instant.now().toEpochMilli();
    }

    public final boolean isAdAvailable() {
        if (appOpenAd != null) {
            long currentTime = currentTimeMillis();
            // Measured from the time AdLoadCallback stored on load; for example an ad loaded 3
            // hours ago gives 10,800,000 ms and is available, while one loaded 5 hours ago is not.
            long timeDifference = currentTime - sharedPreferences.getLong(lastTimeKey, 0);
            // a loaded ad counts as available for four hours
            return timeDifference < 14400000L;
        }
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        saveInstanceState(activity, bundle);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroying the current activity clears the dialog and currentActivity until the next
        // resume sets it again; an older activity destroyed later leaves them.
        releaseActivity(activity);
    }

    public final void releaseActivity(Activity activity) {
        if (activity != currentActivity) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        currentActivity = null;
    }

    public final void setCurrentActivity(Activity activity) {
        // While a loading dialog is up, newer resumed activities are ignored so currentActivity
        // stays the one that owns the dialog.
        if (loadingDialog == null) {
            currentActivity = activity;
        }
    }

    public final void saveInstanceState(Activity activity, Bundle outState) {
    }
}
