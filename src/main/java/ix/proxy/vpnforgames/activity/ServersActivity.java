/*
 * Runs a screen with a two-page ViewPager2 whose tabs are titled ALL and VIP, a search field, and
 * ads chosen by remote ad configs. onCreate inflates and checks the layout, wires the back icon,
 * tabs and system back to ServersClickListener, and then may show an interstitial based on a visit
 * counter shared in AppState. It then picks one native or banner ad layout from the
 * "server_screen_native" config, sets the pager adapter and page callback, opens the VIP page when
 * asked, and attaches the search watcher. Every ad path calls showAdLayout first to place a
 * placeholder and reveal the ad container. onDestroy cancels any delayed interstitial and closes
 * its loading dialog.
 */
package ix.proxy.vpnforgames.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import app.ui.handlers.UnitAction;
import app.ui.handlers.UnitConsumer;
import app.ui.handlers.ServersClickListener;
import app.ui.handlers.ServersHideAd;
import app.ui.handlers.ServersLoadAction;
import app.ui.handlers.ServersPagerAdapter;
import app.ui.handlers.ServersSearchWatcher;
import app.ui.handlers.ServersShowAd;

import app.async.TaskRunnable;

import ads.NativeAdLoader;

import app.core.AppSetup;
import app.core.AppState;

import listeners.BannerAdListener;

import dialogs.LoadingDialog;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import databinding.ServersBinding;

import pager.ServersPageCallback;

public final class ServersActivity extends AppCompatActivity {

    /**
     * Page index of the ALL tab, the pager's default first page.
     */
    public static final int TAB_ALL = 0;
    public final String[] tabTitles = {"ALL", "VIP"};
    public ServersBinding binding;
    public int selectedTab = 1;
    /**
     * These three are set only when the interstitial is deferred behind a loading dialog, and
     * onDestroy uses them to cancel it.
     */
    public LoadingDialog interstitialDialog;
    public TaskRunnable adRunnable;
    public Handler adHandler;

    /* Shows a Facebook native ad, with or without media as the config says */
    public static final void showNativeAd(ServersActivity activity, RemoteConfig config) {
        // A hidden config leaves the screen unchanged.
        if (!config.show) return;
        NativeAdLoader loader = new NativeAdLoader(activity);
        // Any nativeType other than "media", null included, takes the native banner branch,
        // because equals is called on the literal.
        if ("media".equals(config.nativeType)) {
            activity.showAdLayout(R.layout.ad_layout_native_media_fb);
            loader.loadFacebookNative(activity.binding.adContainer,
                    config.idFB,
                    new ServersShowAd(activity, 0),
                    new ServersHideAd(activity, 2));
        } else {
            activity.showAdLayout(R.layout.ad_layout_native_fb);
            loader.loadFacebookNativeBanner(activity.binding.adContainer,
                    config.idFB,
                    new ServersShowAd(activity, 1),
                    new ServersHideAd(activity, 3));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout and bind its views; a missing view fails with its resource name
        View view = getLayoutInflater().inflate(R.layout.activity_servers, null, false);
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_container);
        TextView allTab = (TextView) ViewBindings.findChildViewById(view, R.id.all);
        View allLine = ViewBindings.findChildViewById(view, R.id.all_line);
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        EditText searchField = (EditText) ViewBindings.findChildViewById(view, R.id.search);
        ShimmerFrameLayout adLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer);
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
        TextView vipTab = (TextView) ViewBindings.findChildViewById(view, R.id.vip);
        View vipLine = ViewBindings.findChildViewById(view, R.id.vip_line);
        // Holds the first missing view in this check order, or 0 when all are present; 0 works as
        // "none" because Android resource IDs are never 0.
        int missingId;
        if (adContainer == null) {
            missingId = R.id.ad_container;
        } else if (allTab == null) {
            missingId = R.id.all;
        } else if (allLine == null) {
            missingId = R.id.all_line;
        } else if (backButton == null) {
            missingId = R.id.back;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView) == null) {
            missingId = R.id.imageView;
        } else if (searchField == null) {
            missingId = R.id.search;
        } else if ((CardView) ViewBindings.findChildViewById(view, R.id.search_bar) == null) {
            missingId = R.id.search_bar;
        } else if (adLayout == null) {
            missingId = R.id.shimmer;
        } else if ((TextView) ViewBindings.findChildViewById(view, R.id.textView) == null) {
            missingId = R.id.textView;
        } else if (viewPager == null) {
            missingId = R.id.view_pager;
        } else if (vipTab == null) {
            missingId = R.id.vip;
        } else if (vipLine == null) {
            missingId = R.id.vip_line;
        } else {
            missingId = 0;
        }
        if (missingId != 0) {
            // getResourceName gives the full "package:type/entry" name, so the message shows which
            // view the layout lacks.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes activity_servers has a ConstraintLayout root; any other root type
        // throws ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new ServersBinding(root, adContainer, allTab, allLine, backButton, searchField,
                adLayout, viewPager, vipTab, vipLine);
        setContentView(root);
        binding.backButton.setOnClickListener(new ServersClickListener(this,0));
        binding.allTab.setOnClickListener(new ServersClickListener(this,1));
        binding.vipTab.setOnClickListener(new ServersClickListener(this,2));
        // Registered with this activity as the lifecycle owner, so it is removed on destroy; being
        // enabled, it always takes over system back.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The same as the back icon: on the VIP tab it goes to ALL; only on ALL does it leave the screen.
                new ServersClickListener(ServersActivity.this, 0).onClick(null);
            }
        });

        // A missing config (null) or one with show off skips the interstitial entirely.
        RemoteConfig interstitialConfig = AppSetup.findAdConfig("server_screen_interstitial");
        if (interstitialConfig != null && interstitialConfig.show) {
            if (AppState.interstitialLoader != null && AppState.interstitialLoader.interstitialAd != null) {
                InterstitialAd ad = AppState.interstitialLoader.interstitialAd;
                // If the ad exists but has not finished loading, nothing happens and the visit
                // counter is left as is.
                if (ad.isAdLoaded()) {
                    // A counter of -1 forces a show on this visit. Otherwise, with counter 3 and
                    // visits at 2, this visit raises it to 3 and the next visit shows the ad, so
                    // an ad appears once every counter + 1 visits.
                    if (AppState.visitsSinceInterstitial != -1 && AppState.visitsSinceInterstitial < interstitialConfig.counter) {
                        AppState.visitsSinceInterstitial++;
                    } else {
                        // With dialogShow, a loading dialog appears and the ad is handed to a
                        // runnable posted after dialogTime milliseconds on the main thread,
                        // instead of being shown at once.
                        if (interstitialConfig.dialogShow) {
                            interstitialDialog = new LoadingDialog(this);
                            interstitialDialog.show();
                            adHandler = new Handler(getMainLooper());
                            adRunnable = new TaskRunnable(this, 14, ad);
                            adHandler.postDelayed(adRunnable, interstitialConfig.dialogTime);
                        } else {
                            ad.show();
                        }
                        // The counter resets whether the ad was shown at once or deferred.
                        AppState.visitsSinceInterstitial = 0;
                    }
                }
            } else {
                // With no ready ad object, each visit still counts; once the count reaches
                // counter, a Facebook interstitial load is requested, but only when a loader
                // object exists.
                if (++AppState.visitsSinceInterstitial >= interstitialConfig.counter
                        && (AppState.interstitialLoader == null || AppState.interstitialLoader.interstitialAd == null)) {
                    if (AppState.interstitialLoader != null) {
                        AppState.interstitialLoader.loadFacebook(this,
                                interstitialConfig.idFB,
                                UnitAction.TEN,
                                UnitAction.ELEVEN);
                    }
                }
            }
        }

        RemoteConfig nativeConfig = AppSetup.findAdConfig("server_screen_native");
        if (nativeConfig != null && nativeConfig.show) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
            // adSource selects the ad type; showAdLayout runs before each load so the placeholder
            // is visible while the ad loads.
            if ("collapsible".equals(nativeConfig.adSource)) {
                showAdLayout(R.layout.ad_layout_native_am);
                AdView adView = new AdView(this);
                adView.setAdUnitId(nativeConfig.idAM);
                AdSize adSize;
                // On API 30 and above, the width comes from the container, falling back to the
                // window bounds when the container is not yet laid out and reports 0, as it
                // usually does during onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
                    Rect bounds = windowMetrics.getBounds();
                    float adWidthPixels = binding.adContainer.getWidth();
                    if (adWidthPixels == 0f) adWidthPixels = bounds.width();
                    float density = getResources().getDisplayMetrics().density;
                    // Pixels are turned into dp and truncated, e.g. 1080 px at density 2.75 gives
                    // 392 dp for the adaptive size.
                    int adWidth = (int) (adWidthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } else {
                    // Below API 30, the display's full width in pixels is used through the older
                    // Display metrics call.
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                    int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                }
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // This AdMob network extra asks for a collapsible banner anchored to the bottom.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder requestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdRequest adRequest = requestBuilder.build();
                adView.setAdListener(new BannerAdListener(this, nativeConfig, adView,2));
                adView.loadAd(adRequest);
            } else if ("AM".equals(nativeConfig.adSource) && "media".equals(nativeConfig.nativeType)) {
                showAdLayout(R.layout.ad_layout_native_media_am);
                nativeAdLoader.loadAdMobNative(binding.adContainer,
                        nativeConfig.idAM,
                        UnitConsumer.FOUR,
                        new ServersLoadAction(this,nativeConfig,0));
            } else if ("AM".equals(nativeConfig.adSource) && "no media".equals(nativeConfig.nativeType)) {
                showAdLayout(R.layout.ad_layout_native_no_media_am);
                nativeAdLoader.loadAdMobNativeWithLayout(binding.adContainer,
                        R.layout.ad_layout_native_no_media_am,
                        nativeConfig.idAM,
                        UnitConsumer.FIVE,
                        new ServersLoadAction(this,nativeConfig,1));
            } else if ("FB".equals(nativeConfig.adSource) && "media".equals(nativeConfig.nativeType)) {
                showAdLayout(R.layout.ad_layout_native_media_fb);
                nativeAdLoader.loadFacebookNative(binding.adContainer,
                        nativeConfig.idFB,
                        UnitConsumer.SIX,
                        new ServersHideAd(this, 0));
            } else {
                showAdLayout(R.layout.ad_layout_native_fb);
                nativeAdLoader.loadFacebookNativeBanner(binding.adContainer,
                        nativeConfig.idFB,
                        UnitConsumer.SEVEN,
                        new ServersHideAd(this, 1));
            }
        }

        ServersPagerAdapter pagerAdapter = new ServersPagerAdapter(this, this);
        binding.viewPager.setAdapter(pagerAdapter);

        ServersPageCallback pageChangeCallback = new ServersPageCallback(this);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Only the extra value "vip" opens page 1; any other value, or none, leaves the pager on
        // page 0.
        String from = getIntent().getStringExtra("from");
        if ("vip".equals(from)) {
            binding.viewPager.setCurrentItem(1);
        }
        ServersSearchWatcher serversSearchWatcher = new ServersSearchWatcher(this);
        binding.searchField.addTextChangedListener(serversSearchWatcher);
    }

    @Override
    public final void onDestroy() {
        // Removing the pending runnable stops a deferred interstitial from firing after the screen
        // is gone.
        if (adRunnable != null && adHandler != null) {
            adHandler.removeCallbacks(adRunnable);
        }
        if (interstitialDialog != null) {
            // Dismissing here keeps the dialog's window from leaking past the activity.
            interstitialDialog.dismiss();
        }
        super.onDestroy();
    }

    /* Replaces the ad layout's content with the given layout and shows the ad container */
    public final void showAdLayout(int layoutType) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clearing first means repeated calls swap the placeholder instead of stacking several.
        binding.adLayout.removeAllViews();
        // Inflating with a null parent ignores the layout root's own layout params, so addView
        // applies default params.
        View adLayoutView = inflater.inflate(layoutType, null);
        binding.adLayout.addView(adLayoutView);
        binding.adContainer.setVisibility(View.VISIBLE);
    }
}
