/*
 * Drives the server-list screen. It builds its view binding by hand, shows two tabs (all servers
 * and VIP) in a ViewPager2, and keeps the tab colors, the back button and the search box tied to
 * the selected tab through currentTab. It also runs a counted interstitial: setUpScreen loads one
 * through InterstitialManager when AppState holds none, and otherwise showInterstitial either
 * shows it or raises AppState.adCounter. The manager lives in AppState.admobClaimInterAd2, which
 * other screens share, and ResetInterstitialAction clears it. A banner is requested for
 * ad_container when remote config enables it.
 */
package valtavel.vpnmaster.vpnforgames.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.fragments.AllSeverFragment;
import ix.proxy.vpnforgames.fragments.VipServerFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import ads.InterstitialManager;

import databinding.ActivityServersListBinding;

import dialogs.AdLoadingDialog;

import listeners.AllTabClickListener;
import listeners.BackClickListener;
import listeners.BannerAdListener;
import listeners.DismissDialogRunnable;
import listeners.VipTabClickListener;

import utils.AppState;
import utils.RemoteConfigHelper;

public final class ServersList extends AppCompatActivity {

    /**
     * Position of the ALL tab, compared with page positions and with currentTab.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Kept as fields so onDestroy can cancel a pending dialog dismissal; both stay null until a
     * dialog is shown.
     */
    public Handler handler;
    public DismissDialogRunnable dismissRunnable;
    public ActivityServersListBinding binding;
    /**
     * Remote config for this screen's interstitial, read in setUpScreen; null turns both loading
     * and showing into no-ops.
     */
    public RemoteConfig interstitialConfig;
    /**
     * Index of the selected tab, 0 for ALL and 1 for VIP, updated by onPageSelected and read by
     * back and search handling.
     */
    public int currentTab = 1;
    /**
     * Its length sets the page count, so an extra title adds a page that createFragment fills with
     * VipServerFragment.
     */
    public final String[] tabTitles = {"ALL", "VIP"};

    /**
     * Supplies one page fragment per entry in tabTitles to the ViewPager2.
     */
    public final class TabsPagerAdapter extends FragmentStateAdapter {

        public TabsPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final int getItemCount() {
            return tabTitles.length;
        }

        @Override
        public final Fragment createFragment(int position) {
            // Only position 0 maps to the all-servers list; every other position gets the VIP
            // list.
            return position == 0 ? new AllSeverFragment() : new VipServerFragment();
        }

    }

    // Shows the interstitial once it has loaded, unless the screen is closing
    private final class InterstitialLoadedAction extends Lambda implements Function0 {

        InterstitialLoadedAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            if (!isFinishing()) {
                showInterstitial();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Does nothing unless the config exists and enables showing. The new manager is stored in
     * AppState before load starts, replacing any manager already there, so later calls to
     * showInterstitial find it; ResetInterstitialAction is handed in as a callback and clears that
     * slot when invoked.
     */
    public final void loadInterstitial() {
        if (interstitialConfig != null && interstitialConfig.getShow()) {
            InterstitialManager manager = new InterstitialManager(this);
            AppState.admobClaimInterAd2 = manager;
            manager.load(interstitialConfig.getId(),
                    interstitialConfig.getLoadAgain(), new InterstitialLoadedAction(), ResetInterstitialAction.INSTANCE, null);
        }
    }

    /**
     * Counts visits and shows the interstitial once adCounter equals the configured counter, or at
     * once when AppState.canShowInter is set. Example with counter 3 and canShowInter false: calls
     * one to three raise adCounter from 0 to 1, 2 and 3, and the fourth finds 3 == 3 and shows.
     * The counter and flag are reset whenever an ad object exists; if there is none, a new load
     * starts instead and the counter keeps its value, so the next call tries again.
     */
    public final void showInterstitial() {
        if (interstitialConfig == null || !interstitialConfig.getShow()) return;

        // The ad is shown only when the counter reaches the configured value or a show is pending
        if (AppState.canShowInter || AppState.adCounter == interstitialConfig.getCounter()) {
            boolean showed = false;
            InterstitialManager manager = AppState.admobClaimInterAd2;
            if (manager != null) {
                InterstitialAd interstitialAd = manager.interstitialAd;
                if (interstitialAd != null) {
                    // With the dialog option the ad is not shown here: the dialog appears, and
                    // DismissDialogRunnable, given the dialog and the ad, runs on the main looper
                    // after getDialogTime milliseconds.
                    if (interstitialConfig.getDialogShow()) {
                        AdLoadingDialog dialog = new AdLoadingDialog(this);
                        dialog.show();
                        handler = new Handler(getMainLooper());
                        dismissRunnable = new DismissDialogRunnable(this, dialog, interstitialAd);
                        handler.postDelayed(dismissRunnable, interstitialConfig.getDialogTime());
                    } else if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("Tag", " do nothing");
                    }
                    AppState.canShowInter = false;
                    AppState.adCounter = 0;
                    showed = true;
                }
            }

            // No manager or no ad object: loadInterstitial passes InterstitialLoadedAction to the
            // manager, which calls showInterstitial again when invoked while the screen is still
            // open.
            if (!showed) {loadInterstitial();}

        } else {
            // Below the threshold the visit is only counted; nothing is loaded or shown.
            AppState.adCounter = AppState.adCounter + 1;}
    }

    @Override
    public final void onBackPressed() {
        // From the VIP tab, back first returns to ALL; only on ALL does it leave the screen.
        if(currentTab == 1) {
            binding.viewPager.setCurrentItem(0);
        }else{
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_servers_list, null, false);
        // Look up every view of the layout; the first one that is missing is reported
        int missingId = R.id.ad_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.ad_container);
        if (adContainer != null) {
            missingId = R.id.all;
            TextView all = ViewBindings.findChildViewById(view, R.id.all);
            if (all != null) {
                missingId = R.id.all_line;
                View allLine = ViewBindings.findChildViewById(view, R.id.all_line);
                if (allLine != null) {
                    missingId = R.id.back;
                    ImageView back = ViewBindings.findChildViewById(view, R.id.back);
                    if (back != null) {
                        missingId = R.id.imageView;
                        // imageView, search_bar and textView are only checked for presence; the
                        // binding keeps no reference to them.
                        if (ViewBindings.findChildViewById(view, R.id.imageView) != null) {
                            // The inflated root is cast directly, so a layout whose root is not a
                            // ConstraintLayout fails here with ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = R.id.search;
                            EditText search = ViewBindings.findChildViewById(view, R.id.search);
                            if (search != null) {
                                missingId = R.id.search_bar;
                                if (ViewBindings.findChildViewById(view, R.id.search_bar) != null) {
                                    missingId = R.id.textView;
                                    if (ViewBindings.findChildViewById(view, R.id.textView) != null) {
                                        missingId = R.id.view_pager;
                                        ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.view_pager);
                                        if (pager != null) {
                                            missingId = R.id.vip;
                                            TextView vip = ViewBindings.findChildViewById(view, R.id.vip);
                                            if (vip != null) {
                                                missingId = R.id.vip_line;
                                                View vipLine = ViewBindings.findChildViewById(view, R.id.vip_line);
                                                if (vipLine != null) {
                                                    binding = new ActivityServersListBinding(root, adContainer, all,
                                                            allLine, back, search, pager, vip, vipLine);
                                                    setContentView(root);
                                                    setUpScreen();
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
        // getResourceName turns the id of the first missing view into its full resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs once from onCreate, after the binding exists, because every step below reads binding.
     */
    private void setUpScreen() {
        binding.back.setOnClickListener(new BackClickListener(this));
        binding.all.setOnClickListener(new AllTabClickListener(this));
        binding.vip.setOnClickListener(new VipTabClickListener(this));

        // Read before the branch below, since both loadInterstitial and showInterstitial return
        // early when this is null or disabled.
        interstitialConfig = RemoteConfigHelper.getConfig("server_screen_interstitial");
        // No stored manager means none was requested yet or ResetInterstitialAction cleared it, so
        // one is loaded; otherwise this visit goes through the counter in showInterstitial.
        if(AppState.admobClaimInterAd2 == null){
            loadInterstitial();
        }else {
            showInterstitial();
        }

        final RemoteConfig bannerConfig = RemoteConfigHelper.getConfig("server_screen_banner");
        // The container is made visible only for an enabled banner; BannerAdListener receives this
        // activity and the AdView, and the view is not added to the container here.
        if (bannerConfig != null && bannerConfig.getShow()) {
            binding.adContainer.setVisibility(View.VISIBLE);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(ServersList.this, bannerConfig.getId(), AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener adListener = new BannerAdListener(this, adView);
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
            adView.loadAd(loadAdConfig);

        }

        // The adapter is set before the page callback is registered and before setCurrentItem, so
        // the VIP jump below has pages to move to.
        binding.viewPager.setAdapter(new TabsPagerAdapter(this));
        final ViewPager2 viewPager = binding.viewPager;
        viewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // The selected tab gets txt_color text and a yellow underline, the other
                        // light grey; currentTab is updated so back and search follow the tab.
                        if (position == ZERO_INDEX) {
                            binding.all.setTextColor(ContextCompat.getColor(ServersList.this, R.color.txt_color));
                            binding.vip.setTextColor(ContextCompat.getColor(ServersList.this, R.color.light_grey));
                            binding.allLine.setBackgroundColor(ContextCompat.getColor(ServersList.this, R.color.yellow));
                            binding.vipLine.setBackgroundColor(ContextCompat.getColor(ServersList.this, R.color.light_grey));
                            currentTab = 0;
                        } else {
                            binding.all.setTextColor(ContextCompat.getColor(ServersList.this, R.color.light_grey));
                            binding.vip.setTextColor(ContextCompat.getColor(ServersList.this, R.color.txt_color));
                            binding.allLine.setBackgroundColor(ContextCompat.getColor(ServersList.this, R.color.light_grey));
                            binding.vipLine.setBackgroundColor(ContextCompat.getColor(ServersList.this, R.color.yellow));
                            currentTab = 1;
                        }

                    }
                }
        );

        // Objects.equals keeps a missing "from" extra from throwing; only the value vip opens the
        // VIP tab, which also fires onPageSelected above.
        if (Objects.equals(getIntent().getStringExtra("from"), "vip")) {
            binding.viewPager.setCurrentItem(1);
        }

        binding.search.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // On every edit the whole search text goes to contentLoaded on the ALL tab
                        // and to vipContentLoaded otherwise.
                        if(currentTab == ZERO_INDEX){
                            AppState.contentLoaded.i(String.valueOf(s));
                        }else{
                            AppState.vipContentLoaded.i(String.valueOf(s));
                        }
                    }
                });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A dismissal still queued would otherwise run after the activity is destroyed; both
        // fields are null when no dialog was shown, hence the check.
        if (dismissRunnable != null && handler != null) {
            handler.removeCallbacks(dismissRunnable);
        }
    }


}
