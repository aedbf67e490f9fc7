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
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.a70;
import com.google.android.material.datepicker.l_2;

import java.util.Objects;

import admob.BannerRequest;
import admob.BannerSize;
import admob.BannerView;
import admob.RequestBuilder;

import app.ui.handlers.UnitAction;
import app.ui.handlers.UnitConsumer;
import app.ui.handlers.VpnConnectedAdAction;
import handlers.VpnConnectedAdBinder;
import app.ui.handlers.VpnConnectedAdHider;

import async.BaseActivity;
import app.async.TaskRunnable;

import ads.NativeAdLoader;
import ads.InterstitialLoader;

import views.ViewLookup;

import callbacks.BannerListener;

import dialogs.LoadingDialog;

import app.core.AppSetup;
import app.core.AppState;

import config.AdConfig;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

/**
 * Screen that shows the status, server and ip passed as intent extras. It may also show an
 * interstitial, depending on a visit counter in AppState, and fills its ad slot with a native or
 * collapsible banner ad chosen by remote ad config.
 */
public final class VpnConnectedActivity extends BaseActivity {
    public a70 binding;

    public Handler handler;

    public LoadingDialog interstitialDialog;
    public TaskRunnable pendingRunnable;


    /**
     * Does nothing when the config is disabled. An adType of exactly "media" loads a full native
     * ad into the media layout. Any other value, including null, loads a native banner into the
     * smaller layout. The layout is set before loading so the loader has a container to fill.
     */
    public static final void showNativeAd(VpnConnectedActivity activity, AdConfig config) {
        if (config.enabled) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
            boolean isMedia = Objects.equals(config.adType, "media");
            String placementId = config.placementId;
            if (isMedia) {
                activity.setAdLayout(R.layout.ad_layout_native_media_fb);
                nativeAdLoader.loadFacebookNative((FrameLayout) activity.binding.b, placementId, new VpnConnectedAdBinder(activity, 0), new VpnConnectedAdHider(activity, 2));
            } else {
                activity.setAdLayout(R.layout.ad_layout_native_fb);
                nativeAdLoader.loadFacebookNativeBanner((FrameLayout) activity.binding.b, placementId, new VpnConnectedAdBinder(activity, 1), new VpnConnectedAdHider(activity, 3));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be handed to setContentView. Every lookup
        // below must succeed, or onCreate ends in the throw at the bottom.
        View inflate = getLayoutInflater().inflate(R.layout.activity_vpn_connected, (ViewGroup) null, false);
        // Id of the view being looked up, reported if it is missing
        int viewId = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewLookup.find(inflate, R.id.ad_container);
        if (adContainer != null) {
            viewId = R.id.animation;
            LottieAnimationView animationView = (LottieAnimationView) ViewLookup.find(inflate, R.id.animation);
            if (animationView != null) {
                viewId = R.id.arrow;
                ImageView arrowView = (ImageView) ViewLookup.find(inflate, R.id.arrow);
                if (arrowView != null) {
                    viewId = R.id.back;
                    ImageView backView = (ImageView) ViewLookup.find(inflate, R.id.back);
                    if (backView != null) {
                        viewId = R.id.best;
                        TextView bestView = (TextView) ViewLookup.find(inflate, R.id.best);
                        if (bestView != null) {
                            viewId = R.id.celebration;
                            LottieAnimationView celebrationView = (LottieAnimationView) ViewLookup.find(inflate, R.id.celebration);
                            if (celebrationView != null) {
                                viewId = R.id.ip;
                                TextView ipView = (TextView) ViewLookup.find(inflate, R.id.ip);
                                if (ipView != null) {
                                    viewId = R.id.ratingBar;
                                    RatingBar ratingBar = (RatingBar) ViewLookup.find(inflate, R.id.ratingBar);
                                    if (ratingBar != null) {
                                        viewId = R.id.rating_layout;
                                        CardView ratingLayout = (CardView) ViewLookup.find(inflate, R.id.rating_layout);
                                        if (ratingLayout != null) {
                                            viewId = R.id.server;
                                            TextView serverView = (TextView) ViewLookup.find(inflate, R.id.server);
                                            if (serverView != null) {
                                                viewId = R.id.shimmer;
                                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewLookup.find(inflate, R.id.shimmer);
                                                if (shimmerLayout != null) {
                                                    viewId = R.id.status;
                                                    TextView statusView = (TextView) ViewLookup.find(inflate, R.id.status);
                                                    if (statusView != null) {
                                                        viewId = R.id.textView;
                                                        TextView textView = (TextView) ViewLookup.find(inflate, R.id.textView);
                                                        if (textView != null) {
                                                            viewId = R.id.title;
                                                            TextView titleView = (TextView) ViewLookup.find(inflate, R.id.title);
                                                            if (titleView != null) {
                                                                // Reached only when every lookup above found its
                                                                // view.
                                                                this.binding = new a70((ConstraintLayout) inflate, adContainer, animationView, arrowView, backView, bestView, celebrationView, ipView, ratingBar, ratingLayout, serverView, shimmerLayout, statusView, textView, titleView);
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                setContentView(constraintLayout);
                                                                // A missing or disabled config skips the
                                                                // interstitial logic entirely.
                                                                AdConfig interstitialConfig = AppSetup.findAdConfig("success_screen_interstitial");
                                                                if (interstitialConfig != null && interstitialConfig.enabled) {
                                                                    boolean adAvailable;
                                                                    InterstitialLoader interstitialLoader = AppState.statusListener;
                                                                    int maxCount = interstitialConfig.maxCount;
                                                                    InterstitialAd interstitialAd;
                                                                    // The loader and its ad object must both exist for
                                                                    // the counter logic to run. If the ad object exists
                                                                    // but is not yet loaded, the counter is left alone
                                                                    // and no new load is requested.
                                                                    if (interstitialLoader != null && (interstitialAd = interstitialLoader.interstitialAd) != null) {
                                                                        if (interstitialAd.isAdLoaded()) {
                                                                            int shownCount = AppState.lastLoadedIndex;
                                                                            // AppState.lastLoadedIndex counts visits since the
                                                                            // last shown interstitial, and -1 means show at the
                                                                            // first chance. With maxCount 3 and the counter at
                                                                            // 0, visits one to three raise it to 3 and the
                                                                            // fourth visit shows the ad. A maxCount of 0 or less
                                                                            // shows the ad on every visit where it is loaded.
                                                                            if (shownCount != -1 && shownCount < maxCount) {
                                                                                AppState.lastLoadedIndex = shownCount + 1;
                                                                            } else {
                                                                                // With useDialog, a loading dialog covers the screen
                                                                                // first and the ad is shown only after
                                                                                // dialogDelayMillis. The runnable and handler are
                                                                                // kept so onDestroy can cancel the delayed show.
                                                                                if (interstitialConfig.useDialog) {
                                                                                    this.interstitialDialog = new LoadingDialog(this);
                                                                                    this.interstitialDialog.show();
                                                                                    this.handler = new Handler(getMainLooper());
                                                                                    TaskRunnable taskRunnable = new TaskRunnable(this, 15, interstitialAd);
                                                                                    this.pendingRunnable = taskRunnable;
                                                                                    this.handler.postDelayed(taskRunnable, interstitialConfig.dialogDelayMillis);
                                                                                } else {
                                                                                    interstitialAd.show();
                                                                                }
                                                                                // Reset after either path so the next count starts
                                                                                // from zero, even though the dialog path shows the
                                                                                // ad later.
                                                                                AppState.lastLoadedIndex = 0;
                                                                            }
                                                                        }
                                                                        adAvailable = true;
                                                                    } else {
                                                                        adAvailable = false;
                                                                    }
                                                                    // No ad at hand: count the visit and request one once the limit is reached
                                                                    if (!adAvailable && ++AppState.lastLoadedIndex >= maxCount) {
                                                                        InterstitialLoader currentLoader = AppState.statusListener;
                                                                        InterstitialAd currentAd = currentLoader != null ? currentLoader.interstitialAd : null;
                                                                        // A load is requested only when a loader exists but
                                                                        // holds no ad. With no loader, the counter still
                                                                        // rises but nothing is loaded.
                                                                        if (currentAd == null && currentLoader != null) {
                                                                            UnitAction firstAction = UnitAction.TWELVE;
                                                                            UnitAction secondAction = UnitAction.THIRTEEN;
                                                                            currentLoader.loadFacebook(this, interstitialConfig.placementId, firstAction, secondAction);
                                                                        }
                                                                    }
                                                                }
                                                                AdConfig nativeConfig = AppSetup.findAdConfig("success_screen_native");
                                                                // Provider and adType pick one of five paths.
                                                                // Objects.equals lets a null provider or type fall
                                                                // through to the last branch instead of throwing.
                                                                if (nativeConfig != null && nativeConfig.enabled) {
                                                                    NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
                                                                    String provider = nativeConfig.provider;
                                                                    boolean isCollapsible = Objects.equals(provider, "collapsible");
                                                                    String adUnitId = nativeConfig.adUnitId;
                                                                    if (isCollapsible) {
                                                                        setAdLayout(R.layout.ad_layout_native_am);
                                                                        BannerView bannerView = new BannerView(this);
                                                                        bannerView.setAdUnitId(adUnitId);
                                                                        BannerSize bannerSize;
                                                                        // getCurrentWindowMetrics exists only from API 30.
                                                                        // Older devices read the display metrics instead.
                                                                        if (Build.VERSION.SDK_INT >= 30) {
                                                                            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
                                                                            Rect bounds = currentWindowMetrics.getBounds();
                                                                            // Before the first layout pass the container width
                                                                            // is still 0, so the window width is used instead.
                                                                            float width = ((FrameLayout) this.binding.b).getWidth();
                                                                            // The adaptive size takes a width in dp, which is
                                                                            // pixels divided by density. For example, 1080 px at
                                                                            // density 2.625 gives 411 dp, and the cast drops the
                                                                            // fraction.
                                                                            bannerSize = BannerSize.forWidth(this, (int) ((width == 0.0f ? bounds.width() : width) / getResources().getDisplayMetrics().density));
                                                                        } else {
                                                                            Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                                                            DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                            defaultDisplay.getMetrics(displayMetrics);
                                                                            bannerSize = BannerSize.forWidth(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
                                                                        }
                                                                        bannerView.setAdSize(bannerSize);
                                                                        Bundle bundle = new Bundle();
                                                                        // The extra asks for a collapsible banner anchored
                                                                        // at the bottom edge.
                                                                        bundle.putString("collapsible", "bottom");
                                                                        RequestBuilder requestBuilder = (RequestBuilder) new RequestBuilder().addExtras(bundle);
                                                                        BannerRequest bannerRequest = new BannerRequest(requestBuilder);
                                                                        bannerView.setAdListener(new BannerListener(this, nativeConfig, bannerView, 3));
                                                                        bannerView.load(bannerRequest);
                                                                    } else if (Objects.equals(provider, "AM") && Objects.equals(nativeConfig.adType, "media")) {
                                                                        setAdLayout(R.layout.ad_layout_native_media_am);
                                                                        nativeAdLoader.loadAdMobNative((FrameLayout) this.binding.b, adUnitId, UnitConsumer.NINE, new VpnConnectedAdAction(this, nativeConfig, 0));
                                                                    } else if (Objects.equals(provider, "AM") && Objects.equals(nativeConfig.adType, "no media")) {
                                                                        // Uses the same media layout as the branch above and
                                                                        // also passes it to the loader explicitly.
                                                                        setAdLayout(R.layout.ad_layout_native_media_am);
                                                                        nativeAdLoader.loadAdMobNativeWithLayout((FrameLayout) this.binding.b, R.layout.ad_layout_native_media_am, nativeConfig.adUnitId, UnitConsumer.TEN, new VpnConnectedAdAction(this, nativeConfig, 1));
                                                                    } else {
                                                                        // Every config not matched above ends here,
                                                                        // including provider "AM" with any other adType.
                                                                        // Only provider "FB" with adType "media" gets the
                                                                        // full native ad. All others get the native banner.
                                                                        boolean isFacebook = Objects.equals(provider, "FB");
                                                                        String placementId = nativeConfig.placementId;
                                                                        if (isFacebook && Objects.equals(nativeConfig.adType, "media")) {
                                                                            setAdLayout(R.layout.ad_layout_native_media_fb);
                                                                            nativeAdLoader.loadFacebookNative((FrameLayout) this.binding.b, placementId, UnitConsumer.ELEVEN, new VpnConnectedAdHider(this, 0));
                                                                        } else {
                                                                            setAdLayout(R.layout.ad_layout_native_fb);
                                                                            nativeAdLoader.loadFacebookNativeBanner((FrameLayout) this.binding.b, placementId, UnitConsumer.TWELVE, new VpnConnectedAdHider(this, 1));
                                                                        }
                                                                    }
                                                                }
                                                                ((ImageView) this.binding.e).setOnClickListener(new l_2(5, this));
                                                                // Only the exact extra "Connected" sets the
                                                                // animation and texts. Any other value, or none,
                                                                // leaves the layout defaults. Both paths return, so
                                                                // the throw below runs only after a failed lookup.
                                                                if (Objects.equals(getIntent().getStringExtra("status"), "Connected")) {
                                                                    ((LottieAnimationView) this.binding.c).setAnimation("connector_green.json");
                                                                    ((TextView) this.binding.m).setText(getIntent().getStringExtra("status"));
                                                                    ((TextView) this.binding.k).setText(getIntent().getStringExtra("server"));
                                                                    ((TextView) this.binding.h).setText(getIntent().getStringExtra("ip"));
                                                                    return;
                                                                }
                                                                return;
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
        // viewId was set just before the failing lookup, so the message names the view that is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Cleans up what the delayed interstitial path in onCreate left behind. Both fields are null
     * when that path never ran.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        TaskRunnable taskRunnable = this.pendingRunnable;
        Handler handler;
        // Removing the pending task keeps it from showing the interstitial after the activity is
        // gone.
        if (taskRunnable != null && (handler = this.handler) != null) {
            handler.removeCallbacks(taskRunnable);
        }
        Dialog dialog = this.interstitialDialog;
        // A dialog left showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces whatever the shimmer frame held with a fresh inflation of layoutId, so only the
     * layout from the last call remains. Visibility 0 is View.VISIBLE, which reveals the slot even
     * before an ad has loaded.
     */
    public final void setAdLayout(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        ((ShimmerFrameLayout) this.binding.l).removeAllViews();
        ((ShimmerFrameLayout) this.binding.l).addView(inflater.inflate(layoutId, (ViewGroup) null, false));
        ((FrameLayout) this.binding.b).setVisibility(0);
    }
}
