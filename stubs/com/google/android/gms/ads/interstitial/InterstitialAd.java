// Stand-in for Google Mobile Ads InterstitialAd (com.google.android.gms.ads.interstitial): a full-screen ad as
// FullScreenAd says.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        load(adUnitId, loadCallback, InterstitialAd::new);
    }
}
