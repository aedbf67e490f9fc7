package app.openad;

import android.util.Log;

import com.google.android.gms.internal.ads.fe;
import com.google.android.gms.internal.ads.q90;

import adsdk.LoadErrorDetails;

import listeners.AdLoadListener;

public final class AdLoadCallback extends q90 {
    public final AppOpenManager manager;

    public AdLoadCallback(AppOpenManager manager){
        this.manager = manager;
    }

    @Override
    public final void j(LoadErrorDetails error) {
        // Clearing isLoading lets showAdIfAvailable start another load.
        manager.isLoading = false;
        Log.d("appOpenManager", "onAdFailedToLoad" + error);
    }

    @Override
    public final void k(Object loaded) {
        fe ad = (fe) loaded;
        manager.isLoading = false;
        Log.d("appOpenManager", "onAdLoaded");
        manager.appOpenAd = ad;
        long currentTime = AppOpenManagerBase.currentTimeMillis();
        // The load time is stored under lastTimeKey, and isAdAvailable measures the ad's freshness
        // from it.
        manager.sharedPreferences.edit().putLong(manager.lastTimeKey, currentTime).apply();
        // The listener runs after the ad is stored, so isAdAvailable is already true inside it.
        AdLoadListener listener = manager.adLoadListener;
        if (null != listener){
            listener.onAdLoaded();
        }
    }
}
