/*
 * Runs the launch screen. It builds the splash views, requests an updated consent status and, once
 * ads may be requested, starts the ad SDK and a Remote Config fetch. Both the success and failure
 * callbacks of that fetch receive the same SplashAdLoader. The loading text shakes until
 * startDelayedExit hides it, plays the Lottie animation and posts a TimeoutTask on a main-looper
 * Handler after timeoutMillis. The lifecycle methods share adInitStarted, pendingResume, handler
 * and timeoutTask: after ad setup has begun, a pause cancels the pending task and the next resume
 * schedules a fresh one.
 */
package ix.proxy.vpnforgames.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import b.TimeoutTask;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.ui.handlers.SplashAdLoader;
import app.ui.handlers.SplashHolder;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import app.openad.AppOpenManager;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.RemoteConfigLoader;

import app.core.AppState;
import app.core.RemoteConfigCallback;

import kotlin.jvm.internal.Intrinsics;

import r7.SplashBinding;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

public final class Splash extends AppCompatActivity {
    /**
     * Set by initAds on every call, even a repeated one. onPause cancels the timeout and arms
     * pendingResume only once this is true.
     */
    public boolean adInitStarted;

    public AppOpenManager appOpenManager;

    public RemoteConfig appOpenAdConfig;
    /**
     * Delay in milliseconds before the TimeoutTask runs once startDelayedExit posts it. 8000 is
     * eight seconds, the same length as the Remote Config fetch timeout set in initAds.
     */
    public long timeoutMillis = 8000L;
    /**
     * True from an onPause that came after ad setup began until the next onResume, which then
     * calls startDelayedExit and clears it.
     */
    public boolean pendingResume;

    /**
     * Created anew by each startDelayedExit call and null until the first one, which is why
     * onPause and onDestroy check it before removing callbacks.
     */
    public Handler handler;

    public TimeoutTask timeoutTask;

    public ConsentInformation consentInformation;
    public SplashBinding binding;
    /**
     * Guards initAds so the SDK and Remote Config setup runs at most once per activity instance,
     * however many times initAds is called.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final Intent createMainIntent() {
        // MainActivity starts as the root of a fresh task, with the splash removed from the
        // back stack.
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
        return intent;
    }

    /**
     * Ends either with the content shown, consent requested and the loading text shaking, or with
     * a NullPointerException naming the first missing view before any SDK is touched.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout adContainer;
        CardView animCard;
        LottieAnimationView animation;
        TextView loading;
        ShimmerFrameLayout shimmer;
        // Each required child is looked up in turn. viewId always holds the id being checked, so the
        // exception at the end names the first one that is missing.
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int viewId = R.id.ad_container;
        adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (adContainer != null) {
            viewId = R.id.anim_card;
            animCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.anim_card);
            if (animCard != null) {
                viewId = R.id.animation;
                animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation);
                if (animation != null) {
                    viewId = R.id.loading;
                    loading = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading);
                    if (loading != null) {
                        viewId = R.id.shimmer;
                        shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer);
                        if (shimmer != null) {
                            // The root must be the layout's ConstraintLayout. The binding keeps
                            // the five looked-up views for the other methods.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            this.binding = new SplashBinding(root, adContainer, animCard, animation, loading, shimmer);
                            setContentView(root);
                            getWindow().setStatusBarColor(Color.parseColor("#9F971C"));
                            // Audience Network is initialized on every creation, before and
                            // regardless of the consent result.
                            AudienceNetworkAds.initialize(this);
                            ConsentRequestParameters requestConfig = new ConsentRequestParameters.Builder().build();
                            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
                            Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
                            this.consentInformation = consentInformation;
                            // Callback instances
                            SplashHolder successListener = new SplashHolder(this);
                            SplashHolder failureListener = new SplashHolder(this);
                            // The update runs asynchronously and reports to the two SplashHolder
                            // listeners, each built with this activity.
                            consentInformation.requestConsentInfoUpdate(this, requestConfig, successListener, failureListener);
                            ConsentInformation currentConsent = this.consentInformation;
                            if (currentConsent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                                throw null;
                            }
                            // canRequestAds is checked right after the update is requested, so it
                            // reflects the consent status known before that update finishes. If
                            // initAds is reached again later, its guard makes the second call
                            // return early.
                            if (currentConsent.canRequestAds()) {
                                initAds();
                            }
                            // repeat(-1) repeats the 3000 ms shake with no limit of its own.
                            YoYo.AnimationComposer shake = YoYo.with(Techniques.Shake).duration(3000L).repeat(-1);
                            SplashBinding splashBinding = this.binding;
                            if (splashBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            shake.playOn(splashBinding.loading);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the required ids is absent from activity_splash. viewId names that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /* Initializes the ad SDK and the remote config. */
    public final void initAds() {
        // Set before the guard, so a repeated call still marks ad setup as started.
        this.adInitStarted = true;
        // getAndSet returns the previous value. The first call sees false and proceeds; every
        // later call sees true and returns.
        if (this.initialized.getAndSet(true)) return;
        MobileAds.initialize(this);
        // One loader is handed to both the success path, through RemoteConfigLoader, and the
        // failure path, so either outcome of the fetch reaches the same loader.
        SplashAdLoader adLoader = new SplashAdLoader(this, 0);
        // AppState.adConfigs is emptied before every Remote Config fetch that this method starts.
        AppState.adConfigs.clear();
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
        // An 8-second fetch timeout and a 1-second minimum fetch interval, so a launch more than a
        // second after the last fetch asks the server again rather than reusing cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(8L).setMinimumFetchIntervalInSeconds(1L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        Task fetchTask = remoteConfig.fetchAndActivate();
        RemoteConfigLoader configLoader = new RemoteConfigLoader(remoteConfig, 1, adLoader);
        RemoteConfigCallback success = new RemoteConfigCallback(1, configLoader);
        // Both listeners run on the main thread, so they can touch views and activity state
        // directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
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
        // The previous placeholder is removed first, so repeated calls leave exactly one inflated
        // layout in the shimmer container.
        splashBinding.shimmer.removeAllViews();
        SplashBinding splashBinding2 = this.binding;
        if (splashBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        splashBinding2.shimmer.addView(inflater.inflate(layoutResID, null, false));
        SplashBinding splashBinding3 = this.binding;
        if (splashBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        splashBinding3.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adsReady stays true from each resume until onDestroy resets it; onPause does not clear
        // it.
        AppState.adsReady = true;
        // A delayed exit is rescheduled only if onPause cancelled one after ad setup began. A
        // first resume does nothing more than set adsReady.
        if (this.pendingResume) {
            startDelayedExit();
        }
        this.pendingResume = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppState.adsReady = false;
        Handler handler = this.handler;
        if (handler != null) {
            TimeoutTask timeoutTask = this.timeoutTask;
            if (timeoutTask != null) {
                // Removing the posted task keeps it from running after the activity is destroyed.
                handler.removeCallbacks(timeoutTask);
            }
        }
    }

    @Override
    public final void onPause() {
        // Before initAds has run, there is no timeout to cancel and no pending state is recorded.
        if (this.adInitStarted) {
            TimeoutTask timeoutTask = this.timeoutTask;
            if (timeoutTask != null) {
                Handler handler = this.handler;
                if (handler != null) {
                    handler.removeCallbacks(timeoutTask);
                }
            }
            // Set even when no task had been posted yet, so the next onResume starts the delayed
            // exit.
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
        // The loading text is stopped and hidden, so only the Lottie animation remains visible
        // during the wait.
        splashBinding.loading.clearAnimation();
        SplashBinding splashBinding2 = this.binding;
        if (splashBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        splashBinding2.loading.setVisibility(View.GONE);
        SplashBinding splashBinding3 = this.binding;
        if (splashBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        splashBinding3.animation.playAnimation();
        // A new Handler replaces any earlier one. When this is reached from onResume, onPause has
        // already removed the earlier task.
        this.handler = new Handler(getMainLooper());
        TimeoutTask timeoutTask = new TimeoutTask(25, this);
        this.timeoutTask = timeoutTask;
        // With the default timeoutMillis of 8000, the task runs about eight seconds after this
        // call unless onPause or onDestroy removes it first.
        this.handler.postDelayed(timeoutTask, this.timeoutMillis);
    }
}
