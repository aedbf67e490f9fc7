/*
 * Receives the result of an app open ad load requested by AppOpenManager.loadAd and writes it back
 * into that manager. A failure only clears the loading flag, while a success also stores the ad,
 * records the load time and notifies the optional listener.
 */
package app.openad;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function0;

public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AdLoadCallback(AppOpenManager manager){
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        manager.isLoading = false;
        Log.d("appOpenManager", "onAdFailedToLoad" + error);
    }

    @Override
    public final void onAdLoaded(AppOpenAd loaded) {
        AppOpenAd ad = loaded;
        manager.isLoading = false;
        Log.d("appOpenManager", "onAdLoaded");
        manager.appOpenAd = ad;
        long currentTime = AppOpenManagerBase.currentTimeMillis();
        // isAdAvailable measures its four-hour freshness window from this stored time, so it must
        // be written whenever a new ad is kept.
        manager.sharedPreferences.edit().putLong(manager.lastTimeKey, currentTime).apply();
        Function0 listener = manager.adLoadListener;
        if (null != listener){
            listener.invoke();
        }
    }
}
