/*
 * Decides when to show an app open ad as the app returns to the foreground, and loads new ads
 * through AdLoadCallback. The process lifecycle onStart drives a resume counter against the remote
 * config. showAdIfAvailable then shows only with a fresh ad, no ad on screen and the delay passed,
 * either directly or after a loading dialog. It shares isLoading, appOpenAd, isFullScreenShowing
 * and currentActivity with its base class and both callbacks. When no show happens, or after a
 * shown ad closes, a pending launch intent held in AppState is started in the current activity.
 */
package app.openad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.async.TaskRunnable;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import app.core.AppState;

import dialogs.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unified.vpn.sdk.UnifiedSdk;

public final class AppOpenManager extends AppOpenManagerBase implements DefaultLifecycleObserver {
    /**
     * Optional callback run by AdLoadCallback after each successful load; null means no one is
     * notified.
     */
    public Function0 adLoadListener;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final RemoteConfig adConfig;

    /**
     * Counts resumes skipped since the last show; it is compared with config.counter in onStart
     * and reset to 0 whenever showAdIfAvailable reaches a show.
     */
    public int attemptCount;

    public AppOpenManager(Application application,
                   AppOpenDelay initialDelay,
                   String adUnitId,
                   AdRequest adRequest,
                   RemoteConfig adConfig) {
        super(application);
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        // Observing the process lifecycle makes onStart fire each time the whole app comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Replaces the one-day default set by the base constructor.
        delay = initialDelay;
    }

    @Override
    public final void onStart(LifecycleOwner owner) { // on app resume
        Log.d("appOpenManager", "resumed_" + (currentActivity != null ? currentActivity.getPackageName() : null));
        RemoteConfig config = adConfig;
        // Without a remote config, resumes neither count nor show anything.
        if (null != config){
            if (!isFullScreenShowing && AppState.adsEnabled && !AppState.sdkStarted && !AppState.adsReady) {
                // With counter 3 and no fresh ad, the third skipped resume reloads and the
                // fourth tries to show anyway. Only an exact match shows here, because
                // attemptCount returns to 0 after a show.
                if ((attemptCount == config.counter) || isAdAvailable()) {
                    showAdIfAvailable();
                } else {
                    attemptCount++;
                    if (attemptCount >= config.counter && config.loadAgain) {
                        loadAd();
                    }
                }
            } else {
                // Any resume that fails the check above, for example one while an ad is on screen,
                // turns adsEnabled back on for the next resume.
                AppState.adsEnabled = true;
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}

    public final void launchPendingIntent() {
        UnifiedSdk sdk = AppState.sdk;
        // The intent is cleared even when no activity is current, so it is started at most once
        // and dropped if nothing can start it.
        if (AppState.launchIntent != null) {
            Intent intent = AppState.launchIntent;
            Log.d("appOpenManager", "screen content" + intent.getDataString());
            if (currentActivity != null) {
                currentActivity.startActivity(AppState.launchIntent);
            }
            AppState.launchIntent = null;
        }
    }

    public final void loadAd() {
        // A fresh ad already held makes a new request pointless; an ad older than four hours does
        // not block one.
        if (isAdAvailable()) {
            return;
        }
        Log.d("appOpenManager", "loadAd");
        AdLoadCallback loadCallback = new AdLoadCallback(this);
        // Set before the request so showAdIfAvailable skips a second load; AdLoadCallback clears
        // it on either outcome.
        isLoading = true;
        AppOpenAd.load(application, adUnitId, adRequest, loadCallback);
    }

    public final void showAdIfAvailable() {
        Log.d("appOpenManager", "show ad");
        if (currentActivity != null) {
            RemoteConfig config = adConfig;
            if (!isFullScreenShowing && isAdAvailable()) {
                int multiplyFactor = 0;
                // Reads the last show time under delayKey; with no stored value the default 0
                // makes the difference the whole epoch time, which passes any delay.
                long lastTime = sharedPreferences.getLong(delayKey, 0);
                long timeDifference = currentTimeMillis() - lastTime;

                switch (delay.periodType) {
                    case HOUR:
                        multiplyFactor = 60 * 60 * 1000;
                        break;
                    case DAYS:
                        final int millisInDay = 24 * 60 * 60 * 1000;
                        multiplyFactor = millisInDay;
                        break;
                    case NONE:
                        multiplyFactor = 0;
                        break;
                }
                // Cast to long before multiplying so large counts do not overflow int; for example
                // 2 HOUR gives 2 * 3,600,000 = 7,200,000 ms, and NONE gives 0, which always
                // passes.
                long requiredDelay = (long) delay.count * multiplyFactor;
                if (timeDifference >= requiredDelay) {
                    AppOpenAd openAd = appOpenAd;
                    if (openAd != null) {
                        // Attached before any show so that dismissal clears the ad and launches
                        // the pending intent.
                        openAd.setFullScreenContentCallback(new FullScreenCallback(this));
                    }
                    if (null != config) {
                        Object o = null;
                        // With the dialog, the ad is not shown here. A runnable is posted to run
                        // after dialogTime ms.
                        if (config.dialogShow) {
                            loadingDialog = new LoadingDialog(currentActivity);
                            if (!currentActivity.isFinishing() && loadingDialog != null) {
                                loadingDialog.show();
                            }
                            Activity activity = currentActivity;
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(activity, 16, AppOpenManager.this), config.dialogTime);
                            o = Unit.INSTANCE;
                        } else if (openAd != null) {
                            openAd.show(currentActivity);
                            o = Unit.INSTANCE;
                        }
                        if (o != null) {
                            attemptCount = 0;
                            return;
                        }
                    }
                    // Reached when there is no config, or when dialogShow is off and no ad was
                    // held.
                    if (appOpenAd != null) {
                        appOpenAd.show(currentActivity);
                    }
                    attemptCount = 0;
                    return;
                }
            }
            // Reached when an ad is on screen, no fresh ad is held, or the delay has not passed;
            // the pending intent is still launched, and a reload starts if none is in flight and
            // loadAgain allows it.
            Log.d("appOpenManager", "else 1");
            launchPendingIntent();
            if (!isLoading && null != config && config.loadAgain) {
                loadAd();
            }
        }
    }

}
