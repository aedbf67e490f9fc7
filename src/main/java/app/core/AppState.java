package app.core;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import ads.InterstitialLoader;

import unified.vpn.sdk.UnifiedSdk;

import kotlin.jvm.functions.Function0;

/**
 * Process-wide state kept in static fields, so every class reads and writes the same instances.
 */
public abstract class AppState {

    public static UnifiedSdk sdk = null;

    public static Function0 initListener = null;
    public static Function0 retryListener = null;
    public static InterstitialLoader statusListener = null;
    public static boolean sdkStarted = false;
    public static boolean adsReady = false;

    public static final MutableLiveData loadingState = new MutableLiveData();
    public static final MutableLiveData errorState = new MutableLiveData();

    public static Intent launchIntent = null;

    public static final ArrayList adConfigs = new ArrayList();
    public static final ArrayList nativeAds = new ArrayList();
    public static final ArrayList interstitialAds = new ArrayList();
    public static final ArrayList appOpenAds = new ArrayList();

    /**
     * Both indexes start at -1, which no list position can equal, meaning nothing has been shown
     * or loaded yet.
     */
    public static int lastShownIndex = -1;
    public static int lastLoadedIndex = -1;
    public static boolean adsEnabled = true;
}
