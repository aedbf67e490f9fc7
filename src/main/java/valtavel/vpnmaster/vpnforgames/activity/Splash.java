/*
 * Runs the splash screen: it builds the view binding by hand, starts remote-config fetches and
 * prepares ads and a VPN start task. setUpScreen fires two fetches with the same settings; the
 * first passes AppInitCallback to ConfigFetchListener and ConfigFailureListener, and a true result
 * starts the app-open, native and interstitial ads, while false hides the ad container. The second
 * fetch hands this activity to VpnStartListener and SplashConfigFailureListener. VpnConnectTask is
 * published in AppState.claimsOpenApp, and on failure it can swap the animated logging text for a
 * retry button.
 */
package valtavel.vpnmaster.vpnforgames.activity;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import c5.tx0;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import valtavel.vpnmaster.vpnforgames.ads.app_open_ad.AppOpenManager;
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import j8.j_2;
import j8.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unified.vpn.sdk.ak;
import unified.vpn.sdk.i_2;

import adlisteners.AppOpenListener;

import ads.InterstitialManager;
import ads.NativeAdLoadListener;
import ads.NativeCallbackListener;

import databinding.ActivitySplashBinding;

import listeners.ConfigFailureListener;
import listeners.NativeAdLoadedCallback;
import listeners.SplashConfigFailureListener;
import listeners.StartClickListener;
import listeners.VpnSessionCallback;

import utils.AppState;
import utils.ConfigFetchListener;
import utils.RemoteConfigHelper;
import utils.VpnStartListener;

public final class Splash extends AppCompatActivity {

    public static final int ZERO_INDEX = 0;

    public ActivitySplashBinding binding;
    /**
     * Remote config for the app-open ad, filled in when AppInitCallback receives true.
     */
    public RemoteConfig appOpenConfig;
    /**
     * Set to pending in setUpScreen and to error when VpnConnectTask throws.
     */
    public String loadState = "pending";
    /**
     * Only when true does a VpnConnectTask failure relabel and reveal the start button; it
     * defaults to false.
     */
    public boolean canShowError;

    /**
     * Swaps the animated logging text for the start button; GONE also frees the space the text
     * took.
     */
    public final void showStartButton(){
        binding.start.setVisibility(View.VISIBLE);
        binding.logging.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Look up every view of the layout; the first one that is missing is reported
        int missingId = R.id.ad_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.ad_container);
        if (adContainer != null) {
            missingId = R.id.anim_card;
            // anim_card and animation are only checked for presence; the binding keeps no
            // reference to them.
            if (ViewBindings.findChildViewById(view, R.id.anim_card) != null) {
                missingId = R.id.animation;
                if (ViewBindings.findChildViewById(view, R.id.animation) != null) {
                    missingId = R.id.logging;
                    TextView logging = ViewBindings.findChildViewById(view, R.id.logging);
                    if (logging != null) {
                        missingId = R.id.start;
                        TextView start = ViewBindings.findChildViewById(view, R.id.start);
                        if (start != null) {
                            // The inflated root is cast directly, so a root that is not a
                            // ConstraintLayout fails here with ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ActivitySplashBinding(root, adContainer, logging, start);
                            setContentView(root);
                            setUpScreen();
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setUpScreen() {
        getWindow().setStatusBarColor(Color.parseColor("#9F971C"));

        loadState = "pending";

        // Audience Network is initialized before AppInitCallback can create any native or
        // interstitial ad.
        AudienceNetworkAds.initialize(this);

        AppInitCallback appInitCallback = new AppInitCallback();

        AppState.adMobIds.clear();
        x6.d_2.f(this);
        j8.e_2 remoteConfig = x6.d_2.c().b(n_2.class).c();
        j_2.a_2 settingsBuilder = new j_2.a_2();
        settingsBuilder.b = 1L;
        settingsBuilder.a = 8L;
        j_2 settings = new j_2(settingsBuilder);
        r5.l_2.c(remoteConfig.b, new j8.a_2(remoteConfig, settings));
        // The fetch outcome goes to ConfigFetchListener, which holds the config and
        // appInitCallback, or to ConfigFailureListener, which holds only the callback.
        remoteConfig.a().f(new ConfigFetchListener(remoteConfig, appInitCallback))
                .d(new ConfigFailureListener(appInitCallback));

        // Shakes for 3000 ms with repeat -1, which YoYo treats as endless, so the logging text
        // keeps moving until it is hidden.
        YoYo.AnimationComposer composer =
                YoYo.with(Techniques.Shake).duration(3000L).repeat(-1);
        composer.playOn(binding.logging);
        // Stored where other code can run it; onDestroy clears it because, as an inner class, the
        // task holds this activity.
        AppState.claimsOpenApp = new VpnConnectTask();

        // A second fetch with identical settings; its listeners receive this activity instead of
        // appInitCallback.
        x6.d_2.f(this);
        j8.e_2 startConfig = x6.d_2.c().b(n_2.class).c();
        j_2.a_2 startSettingsBuilder = new j_2.a_2();
        startSettingsBuilder.b = 1L;
        startSettingsBuilder.a = 8L;
        j_2 startSettings = new j_2(startSettingsBuilder);
        r5.l_2.c(startConfig.b, new j8.a_2(startConfig, startSettings));
        startConfig.a().f(new VpnStartListener(startConfig, this))
                .d(new SplashConfigFailureListener(this));

        binding.start.setOnClickListener(new StartClickListener(this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set while this screen is resumed and cleared only in onDestroy, not when the screen
        // pauses.
        AppState.showingAppOpenAd = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the task drops the reference to this destroyed activity that VpnConnectTask
        // holds.
        AppState.claimsOpenApp = null;
        AppState.showingAppOpenAd = false;

    }

    /**
     * Receives a Boolean; the cast throws for anything else, and unboxing throws for null. True
     * fetches the app-open ad when its config enables it, then loads the native and interstitial
     * ads; false only hides the ad container.
     */
    private class AppInitCallback extends Lambda implements Function1 {

        AppInitCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            if ((Boolean) obj) {
                    Application application = getApplication();
                    appOpenConfig = RemoteConfigHelper.getConfig("app_open_ad");
                    if (appOpenConfig != null && appOpenConfig.getShow()) {
                        AppOpenManager manager = new AppOpenManager(application, AppOpenListener.INSTANCE,
                                appOpenConfig.getId(), new t3.e_2(new t3.e_2.a_2()), appOpenConfig);
                        // The manager goes into AppState.appOpenAd and gets this activity before
                        // fetchAd starts the request.
                        AppState.appOpenAd = manager;
                        manager.activity = Splash.this;
                        manager.fetchAd();
                    }
                loadNativeAds();
                implementInterstitial();

            } else {
                binding.adContainer.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Posts a delayed action on the main looper for 5000 ms, then calls e on the session from
     * AppState.vpnSdk.a() with a new tx0 and a VpnSessionCallback for this activity, skipping the
     * call when either object is null. The delayed action is posted first, so it still runs when
     * the later call throws. Any exception raised during invoke sets loadState to error and, if
     * canShowError is true, shows the start button labelled Error Try Again.
     */
    private class VpnConnectTask extends Lambda implements Function0 {

        public VpnConnectTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            try {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new androidx.activity.d_2(Splash.this, 1), 5000L);
                tx0 tx = new tx0();
                ak vpnSdk = AppState.vpnSdk;
                if (vpnSdk != null) {
                    i_2 vpnSession = vpnSdk.a();
                    if (vpnSession != null) vpnSession.e(tx, new VpnSessionCallback(Splash.this));
                }
            } catch (Exception e) {
                loadState = "error";
                if (canShowError) {
                    binding.start.setText("Error Try Again");
                    showStartButton();
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs only when splash_screen_native is enabled: the container is made visible first, then
     * the NativeAd loads with a NativeAdLoadListener holding NativeAdLoadedCallback, the ad,
     * NativeCallbackListener and the container.
     */
    private void loadNativeAds() {
        RemoteConfig nativeConfig = RemoteConfigHelper.getConfig("splash_screen_native");

        if (nativeConfig != null && nativeConfig.getShow()) {
            NativeCallbackListener onNativeCallbackListener = new NativeCallbackListener(Splash.this);
            binding.adContainer.setVisibility(View.VISIBLE);
            FrameLayout adContainer = binding.adContainer;
            String adUnit = nativeConfig.getId();
            NativeAdLoadedCallback loadedCallback = new NativeAdLoadedCallback(Splash.this);
            NativeAd nativeAd = new NativeAd(this, adUnit);
            NativeAdLoadListener adListener = new NativeAdLoadListener(loadedCallback, nativeAd,
                    onNativeCallbackListener, adContainer);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Preloads the splash interstitial into AppState.splashInterstitialAd with loadAgain false and
     * no callbacks, so nothing in this method shows it.
     */
    private void implementInterstitial() {
        RemoteConfig interstitialConfig = RemoteConfigHelper.getConfig("splash_screen_interstitial");

        if (interstitialConfig != null && interstitialConfig.getShow()) {
            InterstitialManager manager = new InterstitialManager(this);
            AppState.splashInterstitialAd = manager;
            manager.load(interstitialConfig.getId(), false, null, null, null);
        }
    }

}
