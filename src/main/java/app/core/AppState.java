/*
 * Holds process-wide state as static fields shared across the app: the SDK instance set by
 * AppSetup.initSdk, callbacks, ad lists and ad pacing counters. initListener runs at the end of
 * initSdk. adConfigs is filled by AppSetup.loadAdConfigs and searched by findAdConfig.
 */
package app.core;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import ads.InterstitialLoader;

import unified.vpn.sdk.UnifiedSdk;

import kotlin.jvm.functions.Function0;

public abstract class AppState {

    public static UnifiedSdk sdk = null;

    public static Function0 initListener = null;
    public static Function0 pendingAction = null;
    public static InterstitialLoader interstitialLoader = null;
    public static boolean sdkStarted = false;
    public static boolean adsReady = false;

    /**
     * LiveData holders, so observers are notified of each new search text.
     */
    public static final MutableLiveData allSearchText = new MutableLiveData();
    public static final MutableLiveData vipSearchText = new MutableLiveData();

    public static Intent launchIntent = null;

    /**
     * These references are final, so the lists are changed in place and never swapped for new
     * ones.
     */
    public static final ArrayList adConfigs = new ArrayList();
    public static final ArrayList nativeAds = new ArrayList();
    public static final ArrayList interstitialAds = new ArrayList();
    public static final ArrayList appOpenAds = new ArrayList();

    /**
     * Connect actions and screen visits counted since the last interstitial; -1, the start, means
     * one is shown at the first chance.
     */
    public static int actionsSinceInterstitial = -1;
    public static int visitsSinceInterstitial = -1;
    public static boolean adsEnabled = true;
}
