package app.openad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.r_2;

import com.google.android.gms.internal.ads.fe;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.ti;

import adsclient.ClientSettings;

import adsdk.RequestOptions;

import app.async.TaskRunnable;

import checks.Guards;

import config.AdConfig;

import app.core.AppState;

import dialogs.LoadingDialog;

import executors.AdExecutors;

import listeners.AdLoadListener;

import result.Done;

import tasks.LoadTask;

import unified.vpn.sdk.UnifiedSdk;

public final class AppOpenManager extends AppOpenManagerBase implements androidx.lifecycle.d_2 {
    public AdLoadListener adLoadListener;
    public final String adUnitId;
    public final RequestOptions adRequest;
    public final AdConfig adConfig;

    public int attemptCount;

    public AppOpenManager(Application application,
                   AppOpenDelay initialDelay,
                   String adUnitId,
                   RequestOptions adRequest,
                   AdConfig adConfig) {
        super(application);
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        h0_2.L.I.b(this);
        // Replaces the base class default of one day.
        delay = initialDelay;
    }

    @Override
    public final void a(r_2 owner) { // on app resume
        Log.d("appOpenManager", "resumed_" + (currentActivity != null ? currentActivity.getPackageName() : null));
        AdConfig config = adConfig;
        if (null != config){
            if (!isFullScreenShowing && AppState.adsEnabled && !AppState.sdkStarted && !AppState.adsReady) {
                // With attemptLimit 3 and no fresh ad, the third skipped resume reloads and the
                // fourth tries to show anyway. Only an exact match shows here, because
                // attemptCount returns to 0 after a show.
                if ((attemptCount == config.attemptLimit) || isAdAvailable()) {
                    showAdIfAvailable();
                } else {
                    attemptCount++;
                    if (attemptCount >= config.attemptLimit && config.reloadOnFail) {
                        loadAd();
                    }
                }
            } else {
                // Any resume that skips the ad sets adsEnabled, so a resume with ads off only
                // enables them for later resumes.
                AppState.adsEnabled = true;
            }
        }
    }

    @Override
    public final void b(r_2 owner) {
        h0_2.L.I.f(this);
    }

    @Override
    public final void c(r_2 owner) {}

    @Override
    public final void e(r_2 owner) {}

    @Override
    public final void f(r_2 owner) {}

    @Override
    public final void g(r_2 owner) {}

    public final void launchPendingIntent() {
        UnifiedSdk sdk = AppState.sdk;
        // The intent is cleared even when there is no current activity, so it is started at most
        // once.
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
        if (isAdAvailable()) {
            return;
        }
        Log.d("appOpenManager", "loadAd");
        AdLoadCallback loadCallback = new AdLoadCallback(this);
        isLoading = true;
        Application context = application;
        String adUnitId1 = adUnitId;
        RequestOptions adRequest1 = adRequest;
        Guards.notNull(context, "Context cannot be null.");
        Guards.notNull(adUnitId1, "adUnitId cannot be null.");
        Guards.notNull(adRequest1, "AdRequest cannot be null.");
        Guards.onMainThread("#008 Must be called on the main UI thread.");
        rh.a(context);
        // With both flags on, the load runs on the background executor and returns here. Otherwise
        // it starts directly. Both paths report to loadCallback.
        if ((Boolean) ti.d.m()) {
            if (((Boolean) ClientSettings.instance.flags.read(rh.ia)).booleanValue()) {
                AdExecutors.background.execute(new LoadTask(context, adUnitId1, adRequest1, loadCallback, 3, 0));
                return;
            }
        }
        new oe(context, adUnitId1, adRequest1.requestData, 3, loadCallback).a();
    }

    public final void showAdIfAvailable() {
        Log.d("appOpenManager", "show ad");
        if (currentActivity != null) {
            AdConfig config = adConfig;
            if (!isFullScreenShowing && isAdAvailable()) {
                int multiplyFactor = 0;
                // A missing delayKey reads as 0, so the elapsed time counts from the epoch and
                // passes any delay.
                long lastTime = sharedPreferences.getLong(delayKey, 0);
                long timeDifference = currentTimeMillis() - lastTime;

                switch (delay.periodType) {
                    case HOUR:
                        // The int factors fit, since a day is 86,400,000 ms.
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
                // count is widened to long before multiplying. 2 DAYS gives 172,800,000 ms, and
                // NONE always gives 0.
                long requiredDelay = (long) delay.count * multiplyFactor;
                if (timeDifference >= requiredDelay) {
                    fe openAd = appOpenAd;
                    if (openAd != null) {
                        // The callback is attached before either show path, so dismissal or
                        // failure reaches launchPendingIntent.
                        openAd.b.D = new FullScreenCallback(this);
                    }
                    if (null != config) {
                        Object o = null;
                        // With the dialog, the ad is not shown here. A runnable is posted to run
                        // after dialogDelay ms.
                        if (config.showLoadingDialog) {
                            loadingDialog = new LoadingDialog(currentActivity);
                            if (!currentActivity.isFinishing() && loadingDialog != null) {
                                loadingDialog.show();
                            }
                            Activity activity = currentActivity;
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(activity, 16, AppOpenManager.this), config.dialogDelay);
                            o = Done.INSTANCE;
                        } else if (openAd != null) {
                            openAd.b(currentActivity);
                            o = Done.INSTANCE;
                        }
                        if (o != null) {
                            attemptCount = 0;
                            return;
                        }
                    }
                    // Reached when config is null, so the ad is shown directly.
                    if (appOpenAd != null) {
                        appOpenAd.b(currentActivity);
                    }
                    attemptCount = 0;
                    return;
                }
            }
            // Reached when the ad is missing, stale, already showing or too recent. The pending
            // intent still launches, and a reload starts unless one is already running.
            Log.d("appOpenManager", "else 1");
            launchPendingIntent();
            if (!isLoading && null != config && config.reloadOnFail) {
                loadAd();
            }
        }
    }

}
