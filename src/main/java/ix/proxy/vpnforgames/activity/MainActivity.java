/*
 * Drives the VPN dashboard screen. onCreate inflates the drawer layout, binds every required view
 * by id into MainBinding, reads the stored server choice, loads a dashboard ad picked by remote
 * config, starts a Firebase Remote Config fetch and attaches numbered click handlers. Static
 * helpers take the activity as an explicit argument and work on its binding, so binding must be
 * assigned before any of them runs. State is shared with other classes through AppState (sdk,
 * interstitialLoader, pendingAction, actionsSinceInterstitial, initListener). startVpn and
 * onResume start, stop or restart the session at the stored location.
 */
package ix.proxy.vpnforgames.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import ads.InterstitialLoader;
import ads.NativeAdLoader;
import bindings.ContentMainBinding;
import bindings.MainBinding;
import callbacks.BackPressedCallback;
import app.connect.ConnectAction;
import app.config.RemoteConfigLoader;
import app.core.AppSetup;
import app.core.AppState;
import app.core.RemoteConfigCallback;
import dialogs.FeedbackDialog;
import dialogs.LoadingDialog;
import app.ui.handlers.AnimationRunnable;
import app.ui.handlers.ClickHandler;
import app.ui.handlers.AdVisibilityConsumer;
import app.ui.handlers.ConfigFailureListener;
import app.ui.handlers.LocationsCallback;
import app.ui.handlers.MainActivityAction;
import app.ui.handlers.UnitAction;
import app.ui.handlers.UnitConsumer;
import app.ui.handlers.VpnActionCallback;
import app.ui.handlers.VpnCallback;
import app.ui.handlers.VpnStateCallback;
import listeners.BannerAdListener;
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;
import valtavel.vpnmaster.vpnforgames.model.Servers;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import app.async.TaskRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import unified.vpn.sdk.Backend;
import unified.vpn.sdk.ConnectionType;
import unified.vpn.sdk.FireshieldCategory;
import unified.vpn.sdk.FireshieldCategoryRule;
import unified.vpn.sdk.FireshieldConfig;
import unified.vpn.sdk.SessionConfig;
import unified.vpn.sdk.TrafficRule;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.Vpn;

/**
 * Every lifecycle method and helper below reads binding.content, so the class relies on onCreate
 * finishing its view lookup first; a missing view makes onCreate throw before any of that runs.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate, just before setContentView, after all views are found; null until
     * then.
     */
    public MainBinding binding;
    /**
     * Set to true by startVpn; nothing in this class sets it back.
     */
    public boolean connecting;
    /**
     * Decides what onResume does after a server change: a connected session is stopped and then
     * restarted at the new location, otherwise a new one is started.
     */
    public boolean connected;
    /**
     * startVpn sets this before checking for the SDK, so it is true even when no session was
     * started.
     */
    public boolean sessionStarted;
    /**
     * Posted by the dialog path of showConnectInterstitial with a delay of dialogTime
     * milliseconds; onDestroy removes it so it does not fire after the activity is gone.
     */
    public TaskRunnable delayedAction;

    /**
     * Each dialog path creates a new main-looper Handler and overwrites this field and
     * delayedAction together; onDestroy cancels through whichever pair was stored last.
     */
    public Handler handler;
    /**
     * Shown before a delayed interstitial and dismissed in onDestroy when set.
     */
    public LoadingDialog loadingDialog;
    /**
     * Dismissed in onDestroy when set; it is not assigned in this class.
     */
    public FeedbackDialog feedbackDialog;

    /**
     * When true, the next onResume re-reads the stored server and may reconnect; onResume clears
     * it whether or not anything changed.
     */
    public boolean serverInfoPending;

    /**
     * Country is the location passed to the VPN session and is compared in onResume; onCreate
     * replaces this with the stored values.
     */
    public Servers serverInfo = new Servers("", "", "");

    /**
     * Registered in onCreate with this activity as the lifecycle owner, so the dispatcher drops it
     * when the activity is destroyed.
     */
    public BackPressedCallback backPressedCallback;

    /**
     * Gates only the AdMob interstitial loads in onConfigReady; the other network's loads ignore
     * it. It is not assigned in this class.
     */
    public boolean adsAllowed;

    /**
     * Does nothing unless show is set. showAdLayout first puts the placeholder layout into the
     * shimmer, and then the loader fills adContainer. Intrinsics.areEqual also accepts null, so
     * any nativeType other than "media", null included, takes the native-banner branch.
     */
    public static final void loadFacebookNativeAd(MainActivity activity, RemoteConfig adConfig) {
        if (adConfig.show) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
            // Only the exact value "media" picks the full native layout; matching is
            // case-sensitive.
            boolean media = Intrinsics.areEqual(adConfig.nativeType, "media");
            String facebookId = adConfig.idFB;
            if (media) {
                activity.showAdLayout(R.layout.ad_layout_native_media_fb);
                // The consumer and action kinds 0 and 2 mark the media path; the banner branch
                // below uses kinds 1 and 3.
                nativeAdLoader.loadFacebookNative(activity.binding.content.adContainer, facebookId,
                        new AdVisibilityConsumer(activity, 0), new MainActivityAction(activity, 2));
            } else {
                activity.showAdLayout(R.layout.ad_layout_native_fb);
                nativeAdLoader.loadFacebookNativeBanner(activity.binding.content.adContainer, facebookId,
                        new AdVisibilityConsumer(activity, 1), new MainActivityAction(activity, 3));
            }
        }
    }

    /**
     * Reverses startConnectorAnimation. It reloads connector.json so the next play starts from
     * that file, pauses the animation, hides it and shows the static connector image again.
     */
    public static final void stopConnectorAnimation(MainActivity activity) {
        activity.binding.content.animation.setAnimation("connector.json");
        activity.binding.content.animation.pauseAnimation();
        activity.binding.content.animation.setVisibility(View.GONE);
        activity.binding.content.connector.setVisibility(View.VISIBLE);
    }

    /**
     * Flashes the VIP and free tiles once for three seconds. It then creates the shared
     * interstitial loader if none exists, requests server locations and remaining traffic, and
     * hides the loading label.
     */
    public static final void onConfigReady(MainActivity activity) {
        Techniques techniques = Techniques.Flash;
        YoYo.AnimationComposer vipFlash = YoYo.with(techniques).duration(3000L).repeat(0);
        vipFlash.playOn(activity.binding.content.vipServer);
        YoYo.AnimationComposer freeFlash = YoYo.with(techniques).duration(3000L).repeat(0);
        freeFlash.playOn(activity.binding.content.freeServer);
        // Because the loader is kept in AppState, only the first call with a showable config loads
        // interstitials. For example, with adSource "AM" and adsAllowed false, a loader is created
        // but nothing is loaded, and later calls skip this block because the field is no longer
        // null.
        if (AppState.interstitialLoader == null) {
            RemoteConfig adConfig = AppSetup.findAdConfig("one_interstitial");
            if (adConfig != null && adConfig.show) {
                // The loader is stored before any load starts, so the loads below always find it
                // non-null.
                AppState.interstitialLoader = new InterstitialLoader();
                String network = adConfig.adSource;
                boolean both = Intrinsics.areEqual(network, "Both");
                String facebookId = adConfig.idFB;
                String adMobId = adConfig.idAM;
                // "Both" requests AdMob (only when adsAllowed) and the other network. "AM"
                // requests AdMob alone under the same gate, and any other source, null included,
                // requests only the other network.
                if (both) {
                    if (activity.adsAllowed) {
                        InterstitialLoader loader = AppState.interstitialLoader;
                        if (loader != null) {
                            loader.loadAdMob(activity, adMobId, UnitAction.ZERO,
                                    UnitAction.ONE);
                        }
                    }
                    // This load runs whether or not adsAllowed is set.
                    InterstitialLoader loader = AppState.interstitialLoader;
                    if (loader != null) {
                        loader.loadFacebook(activity, facebookId, UnitAction.TWO,
                                UnitAction.THREE);
                    }
                } else if (Intrinsics.areEqual(network, "AM")) {
                    if (activity.adsAllowed) {
                        InterstitialLoader loader = AppState.interstitialLoader;
                        if (loader != null) {
                            loader.loadAdMob(activity, adMobId, UnitAction.FOUR,
                                    UnitAction.FIVE);
                        }
                    }
                } else {
                    InterstitialLoader loader = AppState.interstitialLoader;
                    if (loader != null) {
                        loader.loadFacebook(activity, facebookId, UnitAction.SIX,
                                UnitAction.SEVEN);
                    }
                }
            }
        }
        // An exception from any step skips the ones after it. For example, a failure in
        // updateRemainingTraffic leaves the loading label visible and still pulsing, and shows
        // only the toast.
        try {
            UnifiedSdk sdk = AppState.sdk;
            if (sdk != null) {
                Backend backend = sdk.getBackend();
                if (backend != null) {
                    // Requests the location list for the HYDRA_TCP connection type;
                    // LocationsCallback receives the result.
                    backend.locations(ConnectionType.HYDRA_TCP, new LocationsCallback());
                }
            }
            activity.updateRemainingTraffic();
            // clearAnimation and GONE end the pulse that onCreate started on this label.
            activity.binding.content.loading.clearAnimation();
            activity.binding.content.loading.setVisibility(View.GONE);
        } catch (Exception exception) {
            Toast.makeText(activity, "Something is wrong try again", Toast.LENGTH_SHORT).show();
        }
    }

    // Runs the pending connect action, showing the AdMob interstitial once the configured count is reached.
    public static final void showConnectInterstitial(MainActivity activity, String action) {
        // Reads the config for the connect and disconnect interstitial; it may be null when no
        // such entry exists.
        RemoteConfig adConfig = AppSetup.findAdConfig("connect_disconnect_interstitial");
        // The pending action is stored in AppState before any branch, so the immediate path and
        // the path that runs after the ad share the same object.
        AppState.pendingAction = new ConnectAction(adConfig, activity, action, 1);
        if (adConfig != null) {
            // result marks whether the action was handled. The labelled block breaks out with it
            // non-null once an ad is shown or the action ran. It becomes null only when no pending
            // action was found, and then control falls through to the final invoke.
            Unit result = Unit.INSTANCE;
            handled:
            {
                // A hidden config, or any source other than "AM", runs the action at once without
                // touching the counter.
                if (adConfig.show && Intrinsics.areEqual(adConfig.adSource, "AM")) {
                    InterstitialLoader loader = AppState.interstitialLoader;
                    if (loader != null) {
                        InterstitialAd interstitial = loader.adMobInterstitial;
                        // When the loader or its AdMob ad is null, control skips to the counting
                        // code after this block.
                        if (interstitial != null) {
                            int count = AppState.actionsSinceInterstitial;
                            Unit shown;
                            // The ad is skipped while the count is below counter, and -1 never
                            // skips. With counter 2 and count 0: tap 1 gives count 1 and the
                            // action runs, tap 2 gives count 2 and the action runs, tap 3 fails 2
                            // < 2, so the ad path runs and count resets to 0. The ad comes on
                            // every (counter + 1)th tap, and every time when counter is 0.
                            if (count != -1 && count < adConfig.counter) {
                                AppState.actionsSinceInterstitial = count + 1;
                                Function0<Unit> pending = AppState.pendingAction;
                                if (pending == null) {
                                    shown = null;
                                } else {
                                    pending.invoke();
                                    shown = result;
                                }
                            } else {
                                // With the loading dialog, the interstitial is handed to the
                                // delayed runnable, which fires after dialogTime milliseconds.
                                // The pending action runs when the ad is dismissed (InterstitialLoader).
                                if (adConfig.dialogShow) {
                                    (activity.loadingDialog = new LoadingDialog(activity)).show();
                                    (activity.handler = new Handler(activity.getMainLooper()))
                                            .postDelayed(activity.delayedAction = new TaskRunnable(activity, 13, interstitial),
                                                    adConfig.dialogTime);
                                } else {
                                    interstitial.show(activity);
                                }
                                // Reset on both the dialog and the direct path, so the following
                                // counter taps skip the ad.
                                AppState.actionsSinceInterstitial = 0;
                                shown = result;
                            }
                            // shown is non-null once the ad path ran or the action ran, which ends
                            // the labelled block.
                            if (shown != null) {
                                result = shown;
                                break handled;
                            }
                        }
                    }
                    // Reached when no AdMob interstitial is loaded. The tap is still counted and
                    // the action runs, so the count keeps rising until an ad is available.
                    AppState.actionsSinceInterstitial++;
                    Function0<Unit> pending = AppState.pendingAction;
                    if (pending != null) {
                        pending.invoke();
                    } else {
                        result = null;
                    }
                } else {
                    Function0<Unit> pending = AppState.pendingAction;
                    if (pending != null) {
                        pending.invoke();
                    } else {
                        result = null;
                    }
                }
            }
            // A handled tap returns here; otherwise, as with a null config, the final lookup below
            // runs the pending action if one exists.
            if (result != null) {
                return;
            }
        }
        // Reached when adConfig is null or no pending action was found inside the block.
        Function0<Unit> pending = AppState.pendingAction;
        if (pending != null) {
            pending.invoke();
        }
    }

    /**
     * Views are looked up one by one, each only after the previous one was found. The binding is
     * built only when all of them exist; otherwise a NullPointerException naming the first missing
     * id is thrown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the cast at the DrawerLayout step needs the layout's root to
        // be a DrawerLayout, or it throws ClassCastException.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // viewId holds the id of the view currently being looked up, so the final exception names the
        // one that was missing. contentId does the same for views inside main.
        int viewId = R.id.block_apps;
        // findChildViewById searches the root's descendants, so the order of the lookups decides
        // which missing id is reported first.
        LinearLayout blockApps = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.block_apps);
        // A missing view of the drawer layout leaves this block with its id in viewId
        findViews:
        {
            if (blockApps != null) {
                viewId = R.id.c1;
                ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.c1);
                if (topLayout != null) {
                    viewId = R.id.drawer_crown;
                    ImageView drawerCrown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drawer_crown);
                    if (drawerCrown != null) {
                        // The root itself is the drawer. It is later stored as both root and
                        // drawerLayout in the binding.
                        DrawerLayout drawerLayout = (DrawerLayout) rootView;
                        viewId = R.id.feedback;
                        LinearLayout feedback = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.feedback);
                        if (feedback != null) {
                            viewId = R.id.go_premium;
                            TextView goPremium = (TextView) ViewBindings.findChildViewById(rootView, R.id.go_premium);
                            if (goPremium != null) {
                                viewId = R.id.main;
                                // The included content layout. Its children are searched under
                                // main, and main must be a ConstraintLayout because of the cast
                                // where ContentMainBinding is built.
                                View main = ViewBindings.findChildViewById(rootView, R.id.main);
                                if (main != null) {
                                    // From here on, a missing view is reported through contentId
                                    // and the resources of main rather than the root.
                                    int contentId = R.id.ad_container;
                                    FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(main, R.id.ad_container);
                                    if (adContainer != null) {
                                        contentId = R.id.animation;
                                        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(main, R.id.animation);
                                        if (animation != null) {
                                            contentId = R.id.barrier;
                                            Barrier barrier = (Barrier) ViewBindings.findChildViewById(main, R.id.barrier);
                                            if (barrier != null) {
                                                contentId = R.id.connector;
                                                ImageView connector = (ImageView) ViewBindings.findChildViewById(main, R.id.connector);
                                                if (connector != null) {
                                                    contentId = R.id.flag;
                                                    ImageView flag = (ImageView) ViewBindings.findChildViewById(main, R.id.flag);
                                                    if (flag != null) {
                                                        contentId = R.id.free_server;
                                                        ConstraintLayout freeServer = (ConstraintLayout) ViewBindings.findChildViewById(main, R.id.free_server);
                                                        if (freeServer != null) {
                                                            contentId = R.id.ip;
                                                            TextView ip = (TextView) ViewBindings.findChildViewById(main, R.id.ip);
                                                            if (ip != null) {
                                                                contentId = R.id.loading;
                                                                TextView loading = (TextView) ViewBindings.findChildViewById(main, R.id.loading);
                                                                if (loading != null) {
                                                                    contentId = R.id.menu;
                                                                    ImageView menu = (ImageView) ViewBindings.findChildViewById(main, R.id.menu);
                                                                    if (menu != null) {
                                                                        contentId = R.id.name;
                                                                        TextView name = (TextView) ViewBindings.findChildViewById(main, R.id.name);
                                                                        if (name != null) {
                                                                            contentId = R.id.server;
                                                                            ImageView server = (ImageView) ViewBindings.findChildViewById(main, R.id.server);
                                                                            if (server != null) {
                                                                                contentId = R.id.shimmer;
                                                                                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(main, R.id.shimmer);
                                                                                if (shimmer != null) {
                                                                                    contentId = R.id.status;
                                                                                    TextView status = (TextView) ViewBindings.findChildViewById(main, R.id.status);
                                                                                    if (status != null) {
                                                                                        contentId = R.id.status2;
                                                                                        TextView status2 = (TextView) ViewBindings.findChildViewById(main, R.id.status2);
                                                                                        if (status2 != null) {
                                                                                            contentId = R.id.tag;
                                                                                            TextView tag = (TextView) ViewBindings.findChildViewById(main, R.id.tag);
                                                                                            if (tag != null) {
                                                                                                contentId = R.id.traffic_limit;
                                                                                                TextView trafficLimit = (TextView) ViewBindings.findChildViewById(main, R.id.traffic_limit);
                                                                                                if (trafficLimit != null) {
                                                                                                    contentId = R.id.vip_icon;
                                                                                                    ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(main, R.id.vip_icon);
                                                                                                    if (vipIcon != null) {
                                                                                                        contentId = R.id.vip_server;
                                                                                                        ConstraintLayout vipServer = (ConstraintLayout) ViewBindings.findChildViewById(main, R.id.vip_server);
                                                                                                        if (vipServer != null) {
                                                                                                            contentId = R.id.vip_txt;
                                                                                                            TextView vipTxt = (TextView) ViewBindings.findChildViewById(main, R.id.vip_txt);
                                                                                                            if (vipTxt != null) {
                                                                                                                // Built only after all twenty content views are
                                                                                                                // found. The argument order must match the
                                                                                                                // constructor of ContentMainBinding, since several
                                                                                                                // arguments share a type and a swap would still
                                                                                                                // compile.
                                                                                                                ContentMainBinding contentBinding = new ContentMainBinding((ConstraintLayout) main, adContainer, animation, barrier, connector, flag, freeServer, ip, loading, menu, name, server, shimmer, status, status2, tag, trafficLimit, vipIcon, vipServer, vipTxt);
                                                                                                                // Lookups go back to drawer-level ids, so failures
                                                                                                                // are reported through viewId again.
                                                                                                                viewId = R.id.nav_title;
                                                                                                                TextView navTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.nav_title);
                                                                                                                if (navTitle != null) {
                                                                                                                    viewId = R.id.nav_view;
                                                                                                                    NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
                                                                                                                    if (navView != null) {
                                                                                                                        viewId = R.id.privacy;
                                                                                                                        LinearLayout privacy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.privacy);
                                                                                                                        if (privacy != null) {
                                                                                                                            viewId = R.id.share_app;
                                                                                                                            LinearLayout shareApp = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.share_app);
                                                                                                                            if (shareApp != null) {
                                                                                                                                // Filled field by field rather than through a
                                                                                                                                // constructor. Every field is set before the binding
                                                                                                                                // is published to this.binding.
                                                                                                                                MainBinding mainBinding = new MainBinding();
                                                                                                                                mainBinding.root = drawerLayout;
                                                                                                                                mainBinding.blockApps = blockApps;
                                                                                                                                mainBinding.topLayout = topLayout;
                                                                                                                                mainBinding.drawerCrown = drawerCrown;
                                                                                                                                mainBinding.drawerLayout = drawerLayout;
                                                                                                                                mainBinding.feedback = feedback;
                                                                                                                                mainBinding.goPremium = goPremium;
                                                                                                                                mainBinding.content = contentBinding;
                                                                                                                                mainBinding.navTitle = navTitle;
                                                                                                                                mainBinding.navView = navView;
                                                                                                                                mainBinding.privacy = privacy;
                                                                                                                                mainBinding.shareApp = shareApp;
                                                                                                                                this.binding = mainBinding;
                                                                                                                                // setContentView runs only after binding is set, so
                                                                                                                                // the code below and any callback can use the
                                                                                                                                // binding.
                                                                                                                                setContentView(drawerLayout);

                                                    // Read on every create. When nothing has been stored
                                                    // yet, the values depend on what getStoredValue
                                                    // returns for a missing key.
                                                    serverInfo = new Servers(AppSetup.getStoredValue(this, "Server_Country"), AppSetup.getStoredValue(this, "Server_Flag"), AppSetup.getStoredValue(this, "Server_Type"));

                                                    // The dashboard ad is skipped entirely when the
                                                    // entry is missing or show is false.
                                                    RemoteConfig nativeConfig = AppSetup.findAdConfig("dashboard_screen_native");
                                                    if (nativeConfig != null && nativeConfig.show) {
                                                        NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
                                                        String adNetwork = nativeConfig.adSource;

                                                        // "collapsible" loads an AdMob anchored adaptive
                                                        // banner, built here instead of through
                                                        // NativeAdLoader, with the collapsible extra set to
                                                        // "bottom".
                                                        if (Intrinsics.areEqual(adNetwork, "collapsible")) {
                                                            showAdLayout(R.layout.ad_layout_native_am);
                                                            final AdView adView = new AdView(this);
                                                            adView.setAdUnitId(nativeConfig.idAM);
                                                            AdSize adSize;
                                                            // On API 30 and later the width comes from the ad
                                                            // container, or from the window bounds while the
                                                            // container is not laid out yet and reports 0. It is
                                                            // then turned into dp; for example, 1080 px at
                                                            // density 2.75 gives 392 dp after truncation.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                                Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
                                                                float width = binding.content.adContainer.getWidth();
                                                                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((width == 0.0f ? bounds.width() : width) / getResources().getDisplayMetrics().density));
                                                            } else {
                                                                // Before API 30 the full display width in pixels is
                                                                // used, divided by density, rather than the
                                                                // container width.
                                                                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                defaultDisplay.getMetrics(displayMetrics);
                                                                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
                                                            }
                                                            adView.setAdSize(adSize);

                                                            final Bundle adExtras = new Bundle();
                                                            adExtras.putString("collapsible", "bottom");
                                                            final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build();

                                                            // Listener kind 1 receives the config and the view,
                                                            // so loading and showing are left to
                                                            // BannerAdListener.
                                                            adView.setAdListener(new BannerAdListener(this, nativeConfig, adView, 1));
                                                            adView.loadAd(adRequest);
                                                        } else if (Intrinsics.areEqual(adNetwork, "AM") && Intrinsics.areEqual(nativeConfig.nativeType, "media")) {
                                                            showAdLayout(R.layout.ad_layout_native_media_am);
                                                            nativeAdLoader.loadAdMobNative(binding.content.adContainer, nativeConfig.idAM, UnitConsumer.ZERO, new AnimationRunnable(this, 0, nativeConfig));
                                                        } else if (Intrinsics.areEqual(adNetwork, "AM") && Intrinsics.areEqual(nativeConfig.nativeType, "no media")) {
                                                            showAdLayout(R.layout.ad_layout_native_media_am);
                                                            // "no media" uses the same placeholder and passes
                                                            // the media layout explicitly to the loader.
                                                            nativeAdLoader.loadAdMobNativeWithLayout(binding.content.adContainer, R.layout.ad_layout_native_media_am, nativeConfig.idAM, UnitConsumer.ONE, new AnimationRunnable(this, 1, nativeConfig));
                                                        } else if (Intrinsics.areEqual(adNetwork, "FB") && Intrinsics.areEqual(nativeConfig.nativeType, "media")) {
                                                            showAdLayout(R.layout.ad_layout_native_media_fb);
                                                            nativeAdLoader.loadFacebookNative(binding.content.adContainer, nativeConfig.idFB, UnitConsumer.TWO, new MainActivityAction(this, 0));
                                                        } else {
                                                            showAdLayout(R.layout.ad_layout_native_fb);
                                                            nativeAdLoader.loadFacebookNativeBanner(binding.content.adContainer, nativeConfig.idFB, UnitConsumer.THREE, new MainActivityAction(this, 1));
                                                        }
                                                    }

                                                    // repeat(-1) keeps the pulse running until
                                                    // onConfigReady clears the animation and hides the
                                                    // label.
                                                    YoYo.with(Techniques.Pulse).duration(1000L).repeat(-1).playOn(binding.content.loading);

                                                    // Published through AppState so that code outside
                                                    // this activity can call back into it; kind 4
                                                    // selects the action.
                                                    AppState.initListener = new MainActivityAction(this, 4);

                                                    // The app is initialized before getInstance is
                                                    // called on Remote Config.
                                                    FirebaseApp.initializeApp(this);
                                                    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                                                    // An 8-second fetch timeout and a 1-second minimum
                                                    // interval, so almost every launch fetches fresh
                                                    // values instead of using cached ones.
                                                    final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                                                            .setFetchTimeoutInSeconds(8L).setMinimumFetchIntervalInSeconds(1L).build();
                                                    remoteConfig.setConfigSettingsAsync(configSettings);
                                                    // fetchAndActivate starts at once; the settings call
                                                    // just above runs asynchronously and its task is not
                                                    // waited on here.
                                                    final Task configTask = remoteConfig.fetchAndActivate();
                                                    final RemoteConfigLoader configLoader = new RemoteConfigLoader(remoteConfig, 2, this);

                                                    // Both listeners run on the main thread executor, so
                                                    // their handlers can touch views directly. Success
                                                    // goes through RemoteConfigCallback kind 0 to the
                                                    // loader, and failure goes to ConfigFailureListener.
                                                    final RemoteConfigCallback loadCallback = new RemoteConfigCallback(0, configLoader);
                                                    final Executor executor = TaskExecutors.MAIN_THREAD;
                                                    configTask.addOnSuccessListener(executor, loadCallback);

                                                    final ConfigFailureListener failureListener = new ConfigFailureListener(this);
                                                    configTask.addOnFailureListener(executor, failureListener);

                                                    this.backPressedCallback = new BackPressedCallback(this);
                                                    getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
                                                    // Subscribes to the messaging topic on every create;
                                                    // it is a fire-and-forget call.
                                                    FirebaseMessaging.getInstance().subscribeToTopic("Notification_VPN");

                                                    // Each ClickHandler takes a kind from 0 to 9 that
                                                    // picks its action; the kinds must stay in step with
                                                    // the switch inside ClickHandler.
                                                    binding.content.connector.setOnClickListener(new ClickHandler(this, 0));
                                                    binding.content.server.setOnClickListener(new ClickHandler(this, 1));
                                                    binding.content.freeServer.setOnClickListener(new ClickHandler(this, 2));
                                                    binding.content.vipServer.setOnClickListener(new ClickHandler(this, 3));
                                                    binding.content.animation.setOnClickListener(new ClickHandler(this, 4));
                                                    binding.content.menu.setOnClickListener(new ClickHandler(this, 5));
                                                    binding.blockApps.setOnClickListener(new ClickHandler(this, 6));
                                                    binding.shareApp.setOnClickListener(new ClickHandler(this, 7));
                                                    binding.feedback.setOnClickListener(new ClickHandler(this, 8));
                                                    binding.privacy.setOnClickListener(new ClickHandler(this, 9));
                                                    // Returning here skips both throws below, which run
                                                    // only when a lookup failed.
                                                    return;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                // A missing view at drawer level leaves this block,
                                                                                                                // so the outer throw reports the id held in viewId.
                                                                                                                break findViews;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // getResourceName turns the numeric id into its resource name
                                    // for the message.
                                    throw new NullPointerException("Missing required view with ID: ".concat(main.getResources().getResourceName(contentId)));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a drawer-level view is missing, either from these nested checks or from the
        // break out of the content lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Cleanup runs before super.onDestroy, while the handler and dialogs are still reachable.
     */
    @Override
    public final void onDestroy() {
        // The delayed ad runnable is removed first, so it cannot fire against a destroyed activity
        // after the dialogs are gone.
        TaskRunnable taskRunnable = this.delayedAction;
        if (taskRunnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(taskRunnable);
            }
        }
        // Open dialogs are dismissed so their windows are not left attached to a finished
        // activity.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog feedbackDialog = this.feedbackDialog;
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A reconnect is needed only when a server change was flagged and the stored country differs
     * from the one on screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.serverInfoPending) {
            String storedValue = AppSetup.getStoredValue(this, "Server_Country");
            // Only Country is compared. A change to flag or type alone, with the same country, is
            // ignored, and the flag is still cleared below.
            if (!Intrinsics.areEqual(this.serverInfo.Country, storedValue)) {
                this.serverInfo = new Servers(AppSetup.getStoredValue(this, "Server_Country"), AppSetup.getStoredValue(this, "Server_Flag"), AppSetup.getStoredValue(this, "Server_Type"));
                this.binding.content.name.setText(this.serverInfo.Country);
                this.binding.content.tag.setText(this.serverInfo.Type);
                // The flag drawable is looked up by the lowercased stored name at run time, so
                // each stored flag value needs a drawable of that name.
                this.binding.content.flag.setImageResource(getResources().getIdentifier(this.serverInfo.Flag.toLowerCase(Locale.ROOT), "drawable", getPackageName()));
                // A connected session is stopped here; VpnActionCallback kind 2 then starts it again
                // with the new location. A disconnected one starts at once with the new location.
                if (this.connected) {
                    Vpn vpn;
                    UnifiedSdk unifiedSdk = AppState.sdk;
                    if (unifiedSdk != null && (vpn = unifiedSdk.getVpn()) != null) {
                        // "m_ui" is the same reason string that startVpn passes when it starts a
                        // session.
                        vpn.stop("m_ui", new VpnActionCallback(this, 2));
                    }
                } else {
                    startVpn();
                }
            }
            // Cleared whether or not the country changed, so one flag gives at most one reconnect.
            this.serverInfoPending = false;
        }
    }

    /**
     * Switches the UI to the connecting state first, then starts a hydra session at
     * serverInfo.Country. The result goes to VpnActionCallback kind 0.
     */
    public final void startVpn() {
        Vpn vpn;
        this.connecting = true;
        this.binding.content.animation.setAnimation("connector.json");
        this.binding.content.status.setVisibility(View.GONE);
        this.binding.content.status2.setVisibility(View.VISIBLE);
        // The bounce repeats until something hides status2, as updateRemainingTraffic does.
        YoYo.with(Techniques.Bounce).duration(3000L).repeat(-1).playOn(this.binding.content.status2);
        startConnectorAnimation();
        this.sessionStarted = true;
        // The fallback list holds only hydra, the same transport that is set explicitly below.
        List<String> transportList = new ArrayList<>();
        transportList.add("hydra");
        List<String> dnsDomains = new LinkedList<>();
        // These wildcard patterns feed the DNS rule below; DNS lookups for matching names bypass
        // the tunnel.
        dnsDomains.add("" + '*' + "facebook.com");
        dnsDomains.add("" + '*' + "wtfismyip.com");
        ArrayList<String> categoryDomains = new ArrayList<>();
        // This host forms safeCategory, which the firewall config bypasses.
        categoryDomains.add("ip.me");
        UnifiedSdk sdk = AppState.sdk;
        // Without an SDK or VPN instance, the method returns after the UI has already switched to
        // connecting, and connecting and sessionStarted stay true.
        if (sdk == null || (vpn = sdk.getVpn()) == null) {
            return;
        }
        // The firewall config adds two services, proxies the safe and unsafe categories and
        // bypasses safeCategory, whose rule is built from categoryDomains.
        vpn.start(new SessionConfig.Builder().withReason("m_ui").withTransportFallback(transportList)
                .withFireshieldConfig(new FireshieldConfig.Builder()
                        .addService("ip")
                        .addService("bitdefender")
                        .addCategory(FireshieldCategory.Builder.proxy("safe"))
                        .addCategory(FireshieldCategory.Builder.proxy("unsafe"))
                        .addCategory(FireshieldCategory.Builder.bypass("safeCategory"))
                        .addCategoryRule(FireshieldCategoryRule.Builder.fromDomains("safeCategory", categoryDomains))
                        .build()).withLocation(this.serverInfo.Country).withTransport("hydra")
                .addDnsRule(TrafficRule.dns().bypass().fromDomains(dnsDomains)).build(), new VpnActionCallback(this, 0));
    }

    /**
     * Plays the Lottie animation in place of the static connector image; stopConnectorAnimation
     * reverses it.
     */
    public final void startConnectorAnimation() {
        this.binding.content.animation.playAnimation();
        this.binding.content.animation.setVisibility(View.VISIBLE);
        this.binding.content.connector.setVisibility(View.GONE);
    }

    /**
     * Puts the given placeholder layout into the shimmer and shows the ad container. Clearing
     * first keeps repeated calls from stacking placeholders, and inflating with no parent drops
     * the layout's root layout params.
     */
    public final void showAdLayout(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        this.binding.content.shimmer.removeAllViews();
        this.binding.content.shimmer.addView(inflater.inflate(layoutId, null, false));
        this.binding.content.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the remaining traffic through VpnCallback kind 0 and switches back from the
     * connecting label to the status label. It then asks for the current VPN state through
     * VpnStateCallback.
     */
    public final void updateRemainingTraffic() {
        // This call goes through UnifiedSdk.getInstance() rather than AppState.sdk.
        UnifiedSdk.getInstance().getBackend().remainingTraffic(new VpnCallback(this, 0));
        binding.content.status.setVisibility(View.VISIBLE);
        binding.content.status2.setVisibility(View.GONE);
        UnifiedSdk.getVpnState(new VpnStateCallback(this));
    }
}
