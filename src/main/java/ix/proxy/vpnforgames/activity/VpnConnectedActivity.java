/*
 * Shows the screen that follows a VPN connection attempt, fills a fixed set of views and decides
 * which interstitial and which native or banner ad to load for it. onCreate inflates the layout
 * and looks up every required child, throwing if one is missing. It then reads two remote configs:
 * one drives an interstitial shown every few visits through the shared counter in AppState, and
 * the other picks among a collapsible AdMob banner, two AdMob native forms and two Facebook native
 * forms. Every native or banner path calls setAdLayout first, which places a placeholder layout in
 * the shimmer frame and reveals the ad container, so binding must exist before any ad code runs.
 * When the interstitial waits behind a loading dialog, the handler, runnable and dialog are stored
 * in fields so onDestroy can cancel and dismiss them.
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
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

import app.ui.handlers.ScreenClickListener;
import app.ui.handlers.UnitAction;
import app.ui.handlers.UnitConsumer;
import app.ui.handlers.VpnConnectedAdAction;
import app.ui.handlers.VpnConnectedAdBinder;
import app.ui.handlers.VpnConnectedAdHider;

import app.async.TaskRunnable;

import ads.NativeAdLoader;
import ads.InterstitialLoader;

import databinding.VpnConnectedBinding;

import listeners.BannerAdListener;
import listeners.RatingChangeListener;

import dialogs.LoadingDialog;

import app.core.AppSetup;
import app.core.AppState;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

public final class VpnConnectedActivity extends AppCompatActivity {
    /**
     * Set in onCreate only after every required view is found; setAdLayout and the static
     * showNativeAd read it, so neither may run before that point.
     */
    public VpnConnectedBinding binding;

    /**
     * Created on the main looper only when the interstitial waits behind the loading dialog; it
     * stays null otherwise, which onDestroy checks before removing anything.
     */
    public Handler handler;

    /**
     * Shown before a delayed interstitial and dismissed in onDestroy; null unless that delayed
     * path ran.
     */
    public LoadingDialog interstitialDialog;
    /**
     * Null unless the dialog path ran; onDestroy needs both this and handler to be non-null before
     * it removes the task.
     */
    public TaskRunnable pendingRunnable;


    /**
     * Does nothing when the config is disabled. A nativeType of exactly "media" loads a full native
     * ad into the media layout. Any other value, including null, loads a native banner into the
     * smaller layout. The layout is set before loading so the loader has a container to fill.
     */
    public static final void showNativeAd(VpnConnectedActivity activity, RemoteConfig config) {
        // With show false nothing is inflated, so the ad container keeps whatever visibility it
        // already had.
        if (config.show) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
            boolean isMedia = Objects.equals(config.nativeType, "media");
            // Only the Facebook placement id is used here; adSource and idAM are not read, so this
            // method loads from Facebook whatever provider the config names.
            String placementId = config.idFB;
            if (isMedia) {
                activity.setAdLayout(R.layout.ad_layout_native_media_fb);
                nativeAdLoader.loadFacebookNative(activity.binding.adContainer, placementId, new VpnConnectedAdBinder(activity, 0), new VpnConnectedAdHider(activity, 2));
            } else {
                activity.setAdLayout(R.layout.ad_layout_native_fb);
                nativeAdLoader.loadFacebookNativeBanner(activity.binding.adContainer, placementId, new VpnConnectedAdBinder(activity, 1), new VpnConnectedAdHider(activity, 3));
            }
        }
    }

    /**
     * Builds the binding by hand: each child is looked up in turn, and the first missing one skips
     * everything else and reaches the throw at the end. After setContentView it sets up the
     * interstitial, then the native ad, then the click and rating listeners, and finally fills
     * texts from the intent extras.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and no attach returns the layout's own root, which is then
        // cast to ConstraintLayout for both the binding and setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_vpn_connected, null, false);
        // Id of the view being looked up, reported if it is missing
        int viewId = R.id.ad_container;
        // viewId is set before each lookup, so when a lookup returns null the nesting stops there
        // and the final throw names exactly that view; later ids are never checked.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (adContainer != null) {
            viewId = R.id.animation;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation);
            if (animationView != null) {
                viewId = R.id.arrow;
                ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
                if (arrowView != null) {
                    viewId = R.id.back;
                    ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
                    if (backView != null) {
                        viewId = R.id.best;
                        TextView bestView = (TextView) ViewBindings.findChildViewById(rootView, R.id.best);
                        if (bestView != null) {
                            viewId = R.id.celebration;
                            LottieAnimationView celebrationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.celebration);
                            if (celebrationView != null) {
                                viewId = R.id.ip;
                                TextView ipView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ip);
                                if (ipView != null) {
                                    viewId = R.id.ratingBar;
                                    RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.ratingBar);
                                    if (ratingBar != null) {
                                        viewId = R.id.rating_layout;
                                        CardView ratingLayout = (CardView) ViewBindings.findChildViewById(rootView, R.id.rating_layout);
                                        if (ratingLayout != null) {
                                            viewId = R.id.server;
                                            TextView serverView = (TextView) ViewBindings.findChildViewById(rootView, R.id.server);
                                            if (serverView != null) {
                                                viewId = R.id.shimmer;
                                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer);
                                                if (shimmerLayout != null) {
                                                    viewId = R.id.status;
                                                    TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, R.id.status);
                                                    if (statusView != null) {
                                                        viewId = R.id.textView;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                                                        if (textView != null) {
                                                            viewId = R.id.title;
                                                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                                            if (titleView != null) {
                                                                // Reached only when all fourteen children were
                                                                // found, so every binding field is non-null from
                                                                // here on.
                                                                this.binding = new VpnConnectedBinding((ConstraintLayout) rootView, adContainer, animationView, arrowView, backView, bestView, celebrationView, ipView, ratingBar, ratingLayout, serverView, shimmerLayout, statusView, textView, titleView);
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                                setContentView(constraintLayout);
                                                                // findAdConfig can return null for an unknown key,
                                                                // so the null check and the show flag both guard the
                                                                // interstitial block.
                                                                RemoteConfig interstitialConfig = AppSetup.findAdConfig("success_screen_interstitial");
                                                                if (interstitialConfig != null && interstitialConfig.show) {
                                                                    boolean adAvailable;
                                                                    InterstitialLoader interstitialLoader = AppState.interstitialLoader;
                                                                    int maxCount = interstitialConfig.counter;
                                                                    InterstitialAd interstitialAd;
                                                                    // The assignment inside the condition reads the
                                                                    // shared loader's ad once; no loader, or a loader
                                                                    // without an ad, takes the else branch and counts as
                                                                    // no ad available.
                                                                    if (interstitialLoader != null && (interstitialAd = interstitialLoader.interstitialAd) != null) {
                                                                        if (interstitialAd.isAdLoaded()) {
                                                                            int shownCount = AppState.visitsSinceInterstitial;
                                                                            // AppState.visitsSinceInterstitial counts visits since the
                                                                            // last shown interstitial, and -1 means show at the
                                                                            // first chance. With maxCount 3 and the counter at
                                                                            // 0, visits one to three raise it to 3 and the
                                                                            // fourth visit shows the ad. A maxCount of 0 or less
                                                                            // shows the ad on every visit where it is loaded.
                                                                            if (shownCount != -1 && shownCount < maxCount) {
                                                                                AppState.visitsSinceInterstitial = shownCount + 1;
                                                                            } else {
                                                                                // With dialogShow, a loading dialog covers the screen
                                                                                // first and the ad is shown only after
                                                                                // dialogTime. The runnable and handler are
                                                                                // kept so onDestroy can cancel the delayed show.
                                                                                if (interstitialConfig.dialogShow) {
                                                                                    this.interstitialDialog = new LoadingDialog(this);
                                                                                    this.interstitialDialog.show();
                                                                                    this.handler = new Handler(getMainLooper());
                                                                                    TaskRunnable taskRunnable = new TaskRunnable(this, 15, interstitialAd);
                                                                                    this.pendingRunnable = taskRunnable;
                                                                                    this.handler.postDelayed(taskRunnable, interstitialConfig.dialogTime);
                                                                                } else {
                                                                                    // Without dialogShow the ad is shown at once over
                                                                                    // this screen.
                                                                                    interstitialAd.show();
                                                                                }
                                                                                // Reset to 0 after an immediate or scheduled show,
                                                                                // so the next maxCount visits are counted again
                                                                                // before another one.
                                                                                AppState.visitsSinceInterstitial = 0;
                                                                            }
                                                                        }
                                                                        // Set true whenever an ad object exists, even one
                                                                        // that is not loaded yet; in that case the counter
                                                                        // is left unchanged and no new request is made.
                                                                        adAvailable = true;
                                                                    } else {
                                                                        adAvailable = false;
                                                                    }
                                                                    // No ad at hand: count the visit and request one once the limit is reached
                                                                    if (!adAvailable && ++AppState.visitsSinceInterstitial >= maxCount) {
                                                                        InterstitialLoader currentLoader = AppState.interstitialLoader;
                                                                        InterstitialAd currentAd = currentLoader != null ? currentLoader.interstitialAd : null;
                                                                        // The loader is read again rather than reused. A
                                                                        // request goes out only when a loader exists and
                                                                        // holds no ad. The counter is not reset here, so
                                                                        // each later visit with no ad asks again.
                                                                        if (currentAd == null && currentLoader != null) {
                                                                            UnitAction firstAction = UnitAction.TWELVE;
                                                                            UnitAction secondAction = UnitAction.THIRTEEN;
                                                                            // The interstitial request uses only the Facebook
                                                                            // placement id; idAM is not read anywhere in this
                                                                            // block.
                                                                            currentLoader.loadFacebook(this, interstitialConfig.idFB, firstAction, secondAction);
                                                                        }
                                                                    }
                                                                }
                                                                RemoteConfig nativeConfig = AppSetup.findAdConfig("success_screen_native");
                                                                // Provider and nativeType pick one of five paths.
                                                                // Objects.equals lets a null provider or type fall
                                                                // through to the last branch instead of throwing.
                                                                if (nativeConfig != null && nativeConfig.show) {
                                                                    // Created before the branches even though the
                                                                    // collapsible path never uses it.
                                                                    NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
                                                                    String provider = nativeConfig.adSource;
                                                                    // adSource is compared case-sensitively, so a value
                                                                    // such as "am" or "fb" matches none of the named
                                                                    // providers and lands in the last branch as a
                                                                    // Facebook native banner.
                                                                    boolean isCollapsible = Objects.equals(provider, "collapsible");
                                                                    String adUnitId = nativeConfig.idAM;
                                                                    if (isCollapsible) {
                                                                        setAdLayout(R.layout.ad_layout_native_am);
                                                                        // The banner is built in code and is not added to
                                                                        // any container in this method; it is passed to the
                                                                        // listener together with the config.
                                                                        AdView bannerView = new AdView(this);
                                                                        bannerView.setAdUnitId(adUnitId);
                                                                        AdSize bannerSize;
                                                                        // On API 30 and above the width comes from
                                                                        // WindowMetrics; older releases read it from the
                                                                        // default display, whose getMetrics is deprecated
                                                                        // from API 30.
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                                            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
                                                                            Rect bounds = currentWindowMetrics.getBounds();
                                                                            // During onCreate the container has not been laid
                                                                            // out yet, so its width is 0 and the window bounds
                                                                            // width is used instead.
                                                                            float width = this.binding.adContainer.getWidth();
                                                                            // The pixel width is divided by density to get dp,
                                                                            // which the adaptive size expects; for example 1080
                                                                            // px at density 2.75 gives 392.7, truncated to 392
                                                                            // dp by the int cast.
                                                                            bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((width == 0.0f ? bounds.width() : width) / getResources().getDisplayMetrics().density));
                                                                        } else {
                                                                            Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                                                            DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                            defaultDisplay.getMetrics(displayMetrics);
                                                                            // widthPixels is the full display width, not the
                                                                            // container's, so on older releases the banner is
                                                                            // always sized to the screen.
                                                                            bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
                                                                        }
                                                                        bannerView.setAdSize(bannerSize);
                                                                        Bundle bundle = new Bundle();
                                                                        // The collapsible extra with value bottom, sent
                                                                        // through the AdMobAdapter network extras, asks
                                                                        // AdMob for a collapsible banner anchored at its
                                                                        // bottom edge.
                                                                        bundle.putString("collapsible", "bottom");
                                                                        AdRequest.Builder requestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                                                                        AdRequest bannerRequest = requestBuilder.build();
                                                                        // The listener is attached before loadAd so that no
                                                                        // callback from this load is missed.
                                                                        bannerView.setAdListener(new BannerAdListener(this, nativeConfig, bannerView, 3));
                                                                        bannerView.loadAd(bannerRequest);
                                                                    } else if (Objects.equals(provider, "AM") && Objects.equals(nativeConfig.nativeType, "media")) {
                                                                        setAdLayout(R.layout.ad_layout_native_media_am);
                                                                        nativeAdLoader.loadAdMobNative(this.binding.adContainer, adUnitId, UnitConsumer.EIGHT, new VpnConnectedAdAction(this, nativeConfig, 0));
                                                                    } else if (Objects.equals(provider, "AM") && Objects.equals(nativeConfig.nativeType, "no media")) {
                                                                        setAdLayout(R.layout.ad_layout_native_no_media_am);
                                                                        // This path passes the loader the same layout id
                                                                        // that setAdLayout just inflated, and reads the unit
                                                                        // id from nativeConfig.idAM, the same value already
                                                                        // held in adUnitId.
                                                                        nativeAdLoader.loadAdMobNativeWithLayout(this.binding.adContainer, R.layout.ad_layout_native_no_media_am, nativeConfig.idAM, UnitConsumer.NINE, new VpnConnectedAdAction(this, nativeConfig, 1));
                                                                    } else {
                                                                        // Every config not matched above ends here,
                                                                        // including provider "AM" with any other nativeType.
                                                                        // Only provider "FB" with nativeType "media" gets the
                                                                        // full native ad. All others get the native banner.
                                                                        boolean isFacebook = Objects.equals(provider, "FB");
                                                                        // idFB is read only once a config reaches this
                                                                        // branch; the AdMob branches above use idAM instead.
                                                                        String placementId = nativeConfig.idFB;
                                                                        if (isFacebook && Objects.equals(nativeConfig.nativeType, "media")) {
                                                                            setAdLayout(R.layout.ad_layout_native_media_fb);
                                                                            nativeAdLoader.loadFacebookNative(this.binding.adContainer, placementId, UnitConsumer.TEN, new VpnConnectedAdHider(this, 0));
                                                                        } else {
                                                                            setAdLayout(R.layout.ad_layout_native_fb);
                                                                            nativeAdLoader.loadFacebookNativeBanner(this.binding.adContainer, placementId, UnitConsumer.ELEVEN, new VpnConnectedAdHider(this, 1));
                                                                        }
                                                                    }
                                                                }
                                                                // Both listeners are attached before the status
                                                                // check, so they are set whether or not the status
                                                                // is Connected.
                                                                this.binding.back.setOnClickListener(new ScreenClickListener(this, 5));
                                                                binding.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                                                                // Only the exact extra "Connected" sets the
                                                                // animation and texts. Any other value, or none,
                                                                // keeps the layout's texts, moves the animation down
                                                                // and hides the rating card. Both paths return, so
                                                                // the throw below runs only after a failed lookup.
                                                                if (Objects.equals(getIntent().getStringExtra("status"), "Connected")) {
                                                                    // The animation is loaded by file name from the
                                                                    // app's assets.
                                                                    this.binding.animation.setAnimation("connector_green.json");
                                                                    // The status extra is read again here and is known
                                                                    // to equal "Connected" on this path.
                                                                    this.binding.status.setText(getIntent().getStringExtra("status"));
                                                                    // Server and ip are read as CharSequence extras; a
                                                                    // missing extra gives null, which TextView shows as
                                                                    // empty text.
                                                                    this.binding.server.setText(getIntent().getCharSequenceExtra("server"));
                                                                    this.binding.ip.setText(getIntent().getCharSequenceExtra("ip"));
                                                                    return;
                                                                }
                                                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.animation.getLayoutParams();
                                                                layoutParams.verticalBias = 0.40f;
                                                                // setLayoutParams is needed after changing the bias
                                                                // so the parent lays the view out again with the new
                                                                // value.
                                                                binding.animation.setLayoutParams(layoutParams);
                                                                // GONE, unlike INVISIBLE, also removes the card's
                                                                // space from the layout.
                                                                binding.ratingLayout.setVisibility(View.GONE);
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
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Undoes the delayed interstitial setup from onCreate. The posted task is removed first so it
     * cannot run after the activity is gone, and then the loading dialog is dismissed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        TaskRunnable taskRunnable = this.pendingRunnable;
        Handler handler;
        // Both fields stay null unless the dialog path ran, so in every other case nothing is
        // removed.
        if (taskRunnable != null && (handler = this.handler) != null) {
            handler.removeCallbacks(taskRunnable);
        }
        Dialog dialog = this.interstitialDialog;
        if (dialog != null) {
            // Dismissing here keeps the dialog from outliving its activity's window, which Android
            // otherwise reports as a leaked window.
            dialog.dismiss();
        }
    }

    /**
     * Replaces whatever the shimmer frame held with a fresh inflation of layoutId, so only the
     * layout from the last call remains. View.VISIBLE reveals the slot even
     * before an ad has loaded.
     */
    public final void setAdLayout(int layoutId) {
        // The activity is used as the context, so the inflated views get its theme.
        LayoutInflater inflater = LayoutInflater.from(this);
        this.binding.shimmer.removeAllViews();
        // Inflating with a null parent drops the XML root's layout_ attributes, so the shimmer
        // frame supplies default layout params when the view is added.
        this.binding.shimmer.addView(inflater.inflate(layoutId, null, false));
        this.binding.adContainer.setVisibility(View.VISIBLE);
    }
}
