package ix.proxy.vpnforgames.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a7.RequestConfig;

import b.TimeoutTask;

import c7.FirebaseApp;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.cu0;
import com.google.android.gms.internal.ads.ho;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.ti;

import d4.RequestConfiguration;

import app.ui.handlers.ConsentListener;
import app.ui.handlers.SplashAdLoader;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import app.async.BaseActivity;

import ha.ViewFinder;

import app.openad.AppOpenManager;

import java.util.concurrent.atomic.AtomicBoolean;

import k4.AdsEnvironment;
import k4.AdsService;
import k4.InitRunnable;
import k4.MobileAdsManager;
import k4.SettingsCallback;

import app.config.RemoteConfigLoader;

import l8.RemoteConfig;
import l8.RemoteConfigComponent;

import m9.AdConfig;

import n0.ConsentTask;

import app.core.AppState;
import app.core.RemoteConfigCallback;

import o4.Logger;
import o4.ThreadPools;

import p7.Intrinsics;

import r7.SplashBinding;

import s5.ConsentInformation;
import s5.ConsentManager;
import s5.ConsentProvider;
import s5.MainBinding;
import s5.UiExecutor;

import unified.vpn.sdk.UnifiedSdk;

import w2.AnimationFlag;
import w2.FetchTask;

import z0.ConfigSettings;

import z5.Task;
import z5.TaskExecutors;

/**
 * Launch screen that requests ad consent, starts the ads SDK and Remote Config once, and then
 * schedules the timeout task after a delay.
 */
public final class Splash extends BaseActivity {
    public static final int $stable;
    public boolean adInitStarted;

    public AppOpenManager adState;

    public AdConfig adManager;
    /**
     * Delay in milliseconds between startDelayedExit and the timeout task running, so 8000L is 8
     * seconds.
     */
    public long timeoutMillis = 8000L;
    /**
     * Set by onPause once ad init has started, so that the next onResume calls startDelayedExit
     * again.
     */
    public boolean pendingResume;

    public Handler handler;

    public TimeoutTask timeoutTask;

    public ConsentInformation consentInformation;
    public SplashBinding binding;
    /**
     * Makes sure initAds does its SDK and Remote Config work at most once per Splash instance,
     * however many times it is called.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final Intent createMainIntent() {
        // 268468224 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_ACTIVITY_CLEAR_TASK (0x8000).
        // MainActivity then starts as the root of a fresh task, with the splash removed from the
        // back stack.
        Intent intent = new Intent(this, MainActivity.class).addFlags(268468224);
        Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout frameLayout;
        CardView cardView;
        LottieAnimationView lottieAnimationView;
        TextView textView;
        ShimmerFrameLayout shimmerFrameLayout;
        // Each required child is looked up in turn. i always holds the id being checked, so the
        // exception at the end names the first one that is missing.
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int i = R.id.ad_container;
        frameLayout = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.ad_container);
        if (frameLayout != null) {
            i = R.id.anim_card;
            cardView = (CardView) ViewFinder.findChildViewById(inflate, R.id.anim_card);
            if (cardView != null) {
                i = R.id.animation;
                lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.animation);
                if (lottieAnimationView != null) {
                    i = R.id.loading;
                    textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.loading);
                    if (textView != null) {
                        i = R.id.shimmer;
                        shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(inflate, R.id.shimmer);
                        if (shimmerFrameLayout != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            this.binding = new SplashBinding(root, frameLayout, cardView, lottieAnimationView, textView, shimmerFrameLayout);
                            setContentView(root);
                            getWindow().setStatusBarColor(Color.parseColor("#9F971C"));
                            AudienceNetworkAds.initialize(this);
                            RequestConfig builder = new RequestConfig();
                            RequestConfig requestConfig = new RequestConfig();
                            requestConfig.primary = builder.primary;
                            requestConfig.secondary = builder.secondary;
                            requestConfig.tertiary = builder.tertiary;
                            ConsentInformation consentInformation = (ConsentInformation) ((ConsentProvider) MainBinding.from(this).consentProvider).get();
                            Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
                            this.consentInformation = consentInformation;
                            // Callback instances
                            ConsentListener successListener = new ConsentListener(this);
                            ConsentListener failureListener = new ConsentListener(this);
                            // The requested flag is set under the consent object's own lock before
                            // the request task is queued on the manager's executor.
                            synchronized (consentInformation.lock) {
                                consentInformation.requested = true;
                            }
                            ConsentManager consentManager = consentInformation.manager;
                            ConsentTask consentTask = new ConsentTask(consentManager, this, requestConfig, successListener, failureListener, 4);
                            consentManager.executor.execute(consentTask);
                            ConsentInformation currentConsent = this.consentInformation;
                            if (currentConsent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                                throw null;
                            }
                            // Ads start here only when stored consent already allows a request.
                            // Otherwise initAds is not called from onCreate.
                            if (currentConsent.canRequestAds()) {
                                initAds();
                            }
                            // repeat(-1) shakes the loading text until startDelayedExit clears its
                            // animation.
                            YoYo.AnimationComposer repeat = YoYo.with(Techniques.Shake).duration(3000L).repeat(-1);
                            SplashBinding splashBinding = this.binding;
                            if (splashBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            repeat.playOn((TextView) splashBinding.loading);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the required ids is absent from activity_splash. i names that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /* Initializes the ad SDK and the remote config. */
    public final void initAds() {
        // Set before the once-only guard, so a repeated call still marks init as started for
        // onPause.
        this.adInitStarted = true;
        // getAndSet checks and claims in one atomic step. A second caller returns here and also
        // skips the Remote Config fetch below.
        if (this.initialized.getAndSet(true)) return;
        MobileAdsManager manager = MobileAdsManager.getInstance();
        Object lock = manager.lock;
        initialize:
        {
            synchronized (lock) {
                // If another caller has already begun or finished SDK init, the SDK set-up is
                // skipped but the Remote Config work below still runs.
                if (manager.initializing) {
                    break initialize;
                }
                if (manager.initialized) {
                    break initialize;
                }
                // Claimed under the lock so that only one caller goes on to the service set-up
                // below.
                manager.initializing = true;
            }
            synchronized (manager.settingsLock) {
                try {
                    manager.ensureService(this);
                    ((AdsService) manager.service).setInitializationListener(new SettingsCallback(manager));
                    ((AdsService) manager.service).setAdapterCreator(new ho());
                    Object requestConfiguration = manager.requestConfiguration;
                    // The request configuration is applied only when at least one of the two tags
                    // differs from -1.
                    if (((RequestConfiguration) requestConfiguration).tagForChildDirectedTreatment != -1
                            || ((RequestConfiguration) requestConfiguration).tagForUnderAgeOfConsent != -1) {
                        manager.applyRequestConfiguration((RequestConfiguration) requestConfiguration);
                    }
                } catch (RemoteException e) {
                    // A RemoteException during service set-up is logged and init goes on to the
                    // thread choice below.
                    Logger.warn("MobileAdsSettingManager initialization failed", e);
                }
                rh.a(this);
                // Picks the thread the SDK initialization runs on
                chooseThread:
                {
                    // The background pool is used only when both checks pass. Otherwise the serial
                    // pool or the calling thread runs init, depending on the second check and the
                    // same flag.
                    if ((Boolean) ti.a.m()) {
                        mh flag = rh.ha;
                        if ((Boolean) AdsEnvironment.instance.flags.get(flag)) {
                            Logger.debug("Initializing on bg thread");
                            ThreadPools.background.execute(new InitRunnable(manager, this, 0));
                            break chooseThread;
                        }
                    }
                    if ((Boolean) ti.b.m()) {
                        mh flag = rh.ha;
                        if ((Boolean) AdsEnvironment.instance.flags.get(flag)) {
                            ThreadPools.serial.execute(new InitRunnable(manager, this, 1));
                        } else {
                            Logger.debug("Initializing on calling thread");
                            manager.initializeOnCallingThread(this);
                        }
                    } else {
                        Logger.debug("Initializing on calling thread");
                        manager.initializeOnCallingThread(this);
                    }
                }
            }
        }
        SplashAdLoader adLoader = new SplashAdLoader(this, 0);
        // AppState.cache is emptied before every Remote Config fetch that this method starts.
        AppState.cache.clear();
        FirebaseApp.initialize(this);
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkInitialized();
        RemoteConfigComponent remoteConfigComponent = (RemoteConfigComponent) firebaseApp.component.get(RemoteConfigComponent.class);
        RemoteConfig remoteConfig = remoteConfigComponent.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
        ConfigSettings settings = new ConfigSettings(4);
        settings.minInterval = 1L;
        settings.fetchTimeout = 8L;
        ConfigSettings configSettings = new ConfigSettings(0, 0);
        configSettings.fetchTimeout = 8L;
        configSettings.minInterval = 1L;
        cu0.d(new FetchTask(remoteConfig, 3, configSettings), remoteConfig.executor);
        // Both listeners run on the main executor. Success goes through RemoteConfigLoader and
        // failure goes straight to adLoader, so the splash ad path continues either way.
        Task fetchTask = remoteConfig.fetch();
        RemoteConfigLoader configLoader = new RemoteConfigLoader(remoteConfig, 1, adLoader);
        RemoteConfigCallback success = new RemoteConfigCallback(1, configLoader);
        UiExecutor executor = TaskExecutors.main;
        fetchTask.addOnSuccessListener(executor, success);
        fetchTask.addOnFailureListener(executor, new RemoteConfigCallback(2, adLoader));
    }

    /**
     * Shows the shimmer UI with a specific ad layout.
     *
     * @param layoutResID The resource ID of the shimmer layout to display.
     */
    public final void showShimmer(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        SplashBinding splashBinding = this.binding;
        if (splashBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ShimmerFrameLayout) splashBinding.shimmer).removeAllViews();
        SplashBinding splashBinding2 = this.binding;
        if (splashBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ShimmerFrameLayout) splashBinding2.shimmer).addView(inflater.inflate(layoutResID, null, false));
        SplashBinding splashBinding3 = this.binding;
        if (splashBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FrameLayout) splashBinding3.adContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        UnifiedSdk sdk = AppState.sdk;
        // Set on every resume and cleared only in onDestroy.
        AppState.adsReady = true;
        // Restarts the countdown that onPause cancelled. The new task waits the full timeoutMillis
        // again, not the time that was left.
        if (this.pendingResume) {
            startDelayedExit();
        }
        this.pendingResume = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppState.adsReady = false;
        // handler and timeoutTask stay null until startDelayedExit has run, so both are checked
        // before cancelling.
        Handler handler = this.handler;
        if (handler != null) {
            TimeoutTask mTimeoutTask = this.timeoutTask;
            if (mTimeoutTask != null) {
                handler.removeCallbacks(mTimeoutTask);
            }
        }
    }

    @Override
    public final void onPause() {
        // Before ad init starts, a pause changes nothing. After it starts, pendingResume is set
        // even if no timeout was scheduled yet, so the next resume starts the countdown itself.
        if (this.adInitStarted) {
            TimeoutTask tempTimeoutTask = this.timeoutTask;
            if (tempTimeoutTask != null) {
                Handler handler2 = this.handler;
                if (handler2 != null) {
                    handler2.removeCallbacks(tempTimeoutTask);
                }
            }
            this.pendingResume = true;
        }
        super.onPause();
    }

    /* Stops the loading text, plays the animation and schedules the timeout task. */
    public final void startDelayedExit() {
        SplashBinding splashBinding = this.binding;
        if (splashBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) splashBinding.loading).clearAnimation();
        SplashBinding splashBinding2 = this.binding;
        if (splashBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) splashBinding2.loading).setVisibility(View.GONE);
        SplashBinding splashBinding3 = this.binding;
        if (splashBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) splashBinding3.animation).Q.add(AnimationFlag.PLAY_OPTION);
        ((LottieAnimationView) splashBinding3.animation).K.j();
        // Posts to the main looper, so the timeout task runs on the UI thread. Each call replaces
        // handler and timeoutTask, and onPause and onDestroy cancel only the latest pair.
        this.handler = new Handler(getMainLooper());
        TimeoutTask timeoutTask = new TimeoutTask(25, this);
        this.timeoutTask = timeoutTask;
        // With the default 8000L, the task runs 8 seconds after this call unless onPause or
        // onDestroy removes it first.
        this.handler.postDelayed(timeoutTask, this.timeoutMillis);
    }

    static {
        $stable = 0;
    }
}
