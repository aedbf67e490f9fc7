package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.activity.MainActivity;
import ix.proxy.vpnforgames.activity.ServersActivity;
import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

/**
 * Listens to the collapsible AdMob banner of a screen (kind 1 main, 2 servers, 3 connected). A
 * loaded banner replaces the placeholder in ad_container; a failed one falls back to the screen's
 * Facebook native ad with the same config.
 */
public final class BannerAdListener extends AdListener {
    public final Activity activity;
    public final RemoteConfig config;
    public final AdView adView;
    public final int kind;

    public BannerAdListener(Activity activity, RemoteConfig config, AdView adView, int kind) {
        this.activity = activity;
        this.config = config;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        FrameLayout container = activity.findViewById(R.id.ad_container);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 1:
                MainActivity.loadFacebookNativeAd((MainActivity) activity, config);
                return;
            case 2:
                ServersActivity.showNativeAd((ServersActivity) activity, config);
                return;
            default:
                VpnConnectedActivity.showNativeAd((VpnConnectedActivity) activity, config);
        }
    }
}
