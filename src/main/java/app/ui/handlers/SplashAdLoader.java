package app.ui.handlers;

import android.app.Application;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import ads.NativeAdLoader;

import app.core.AppSetup;

import app.openad.AppOpenDelay;
import app.openad.AppOpenManager;

import d4.e_2;
import d4.f_2;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.activity.Splash;

import model.AdConfig;

import p7.o0_2;

import p9.h_2;

import r7.b_2;

import t4.c_2;

import y9.l_2;

import z9.j_2;

/**
 * One-argument callback for the splash screen. Index 0 takes a Boolean and drives ad loading,
 * while indexes 1 to 4 reveal the ad frame once an ad arrives.
 */
public final class SplashAdLoader extends j_2 implements l_2 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final Splash splash;

    public SplashAdLoader(Splash splash, int index) {
        super(1);
        this.index = index;
        this.splash = splash;
    }

    /**
     * Indexes 1 and 2 receive a c_2 ad, and both make the ad frame visible.
     */
    public final void onAdResult(c_2 ad) {
        switch (this.index) {
            case 1: {
                o0_2.j(ad, "it");
                b_2 binding = this.splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(0);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            default: {
                o0_2.j(ad, "it");
                b_2 binding = this.splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(0);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public final Object c(Object obj) {
        h_2 unit = h_2.a;
        Splash splash = this.splash;
        switch (this.index) {
            case 0:
                // A null argument throws NullPointerException on unboxing. When true, the native
                // and app open ads are requested; when false, the frame is hidden and the timeout
                // becomes 4000 ms.
                if (((Boolean) obj).booleanValue()) {
                    int defaultCode = Splash.defaultCode;
                    AdConfig nativeAdConfig = AppSetup.findAdConfig("splash_screen_native");
                    // A missing or disabled "splash_screen_native" config hides the frame instead
                    // of loading.
                    if (nativeAdConfig != null) {
                        if (nativeAdConfig.enabled) {
                            NativeAdLoader nativeAdLoader = new NativeAdLoader(splash);
                            String network = nativeAdConfig.network;
                            boolean isAdMob = o0_2.e(network, "AM");
                            String mediaType = nativeAdConfig.mediaType;
                            // Only "AM" with "media" or "no media" uses AdMob. Every other
                            // combination falls to Facebook: "media" gets the full native ad, and
                            // anything else, including unknown network names, gets the native
                            // banner.
                            if (isAdMob && o0_2.e(mediaType, "media")) {
                                // The shimmer goes in before loading so the frame has placeholder
                                // content. Each loader is paired with a SplashAdLoader index that
                                // reveals the frame and a SplashAdHider index that hides it.
                                splash.showShimmer(R.layout.ad_layout_native_media_am);
                                b_2 binding = splash.binding;
                                if (binding != null) {
                                    nativeAdLoader.loadAdMobNative((FrameLayout) binding.E, nativeAdConfig.adMobUnitId, new SplashAdLoader(splash, 1), new SplashAdHider(splash, 0));
                                } else {
                                    o0_2.S("binding");
                                    throw null;
                                }
                            } else if (o0_2.e(network, "AM") && o0_2.e(mediaType, "no media")) {
                                splash.showShimmer(R.layout.ad_layout_native_am);
                                b_2 binding = splash.binding;
                                if (binding != null) {
                                    nativeAdLoader.loadAdMobNativeWithLayout((FrameLayout) binding.E, R.layout.ad_layout_native_am, nativeAdConfig.adMobUnitId, new SplashAdLoader(splash, 2), new SplashAdHider(splash, 1));
                                } else {
                                    o0_2.S("binding");
                                    throw null;
                                }
                            } else {
                                boolean isFacebook = o0_2.e(network, "FB");
                                String placementId = nativeAdConfig.facebookPlacementId;
                                if (isFacebook && o0_2.e(mediaType, "media")) {
                                    splash.showShimmer(R.layout.ad_layout_native_media_fb);
                                    b_2 binding = splash.binding;
                                    if (binding != null) {
                                        nativeAdLoader.loadFacebookNative((FrameLayout) binding.E, placementId, new SplashAdLoader(splash, 3), new SplashAdHider(splash, 2));
                                    } else {
                                        o0_2.S("binding");
                                        throw null;
                                    }
                                } else {
                                    splash.showShimmer(R.layout.ad_layout_native_fb);
                                    b_2 binding = splash.binding;
                                    if (binding != null) {
                                        nativeAdLoader.loadFacebookNativeBanner((FrameLayout) binding.E, placementId, new SplashAdLoader(splash, 4), new SplashAdHider(splash, 3));
                                    } else {
                                        o0_2.S("binding");
                                        throw null;
                                    }
                                }
                            }
                        } else {
                            b_2 binding = splash.binding;
                            if (binding != null) {
                                ((FrameLayout) binding.E).setVisibility(8);
                            } else {
                                o0_2.S("binding");
                                throw null;
                            }
                        }
                    } else {
                        b_2 binding = splash.binding;
                        if (binding != null) {
                            ((FrameLayout) binding.E).setVisibility(8);
                        } else {
                            o0_2.S("binding");
                            throw null;
                        }
                    }
                    Application application = splash.getApplication();
                    AdConfig appOpenAdConfig = AppSetup.findAdConfig("app_open_ad");
                    // adManager is assigned even when the lookup returns null, so it always holds
                    // the latest result.
                    splash.adManager = appOpenAdConfig;
                    // With no app open config the timeout task runs at once. With a disabled
                    // config, nothing runs here.
                    if (appOpenAdConfig == null) {
                        b.d_2 timeoutTask = splash.timeoutTask;
                        if (timeoutTask != null) {
                            timeoutTask.run();
                        }
                    } else if (appOpenAdConfig.enabled) {
                        o0_2.g(application);
                        AppOpenDelay appOpenDelay = AppOpenDelay.NO_DELAY;
                        String adUnitId = appOpenAdConfig.adMobUnitId;
                        e_2 requestBuilder = new e_2();
                        AppOpenManager appOpenManager = new AppOpenManager(application, appOpenDelay, adUnitId, new f_2(requestBuilder), appOpenAdConfig);
                        splash.adState = appOpenManager;
                        // The activity and listener are set before loadAd() so they are in place
                        // when the load reports back.
                        appOpenManager.currentActivity = splash;
                        // Hider index 4 runs timeoutTask instead of hiding the frame.
                        appOpenManager.adLoadListener = new SplashAdHider(splash, 4);
                        appOpenManager.loadAd();
                    }
                } else {
                    b_2 binding = splash.binding;
                    if (binding != null) {
                        ((FrameLayout) binding.E).setVisibility(8);
                        splash.timeoutMillis = 4000L;
                    } else {
                        o0_2.S("binding");
                        throw null;
                    }
                }
                int defaultCode = Splash.defaultCode;
                // startDelayedExit runs on every path of index 0, whatever happened with the ads.
                splash.startDelayedExit();
                return unit;
            case 1:
                onAdResult((c_2) obj);
                return unit;
            case 2:
                onAdResult((c_2) obj);
                return unit;
            // Index 3 expects a NativeAd and the default branch a NativeBannerAd, matching the
            // Facebook loaders created above.
            case 3: {
                o0_2.j((NativeAd) obj, "it");
                b_2 binding = splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(0);
                    return unit;
                }
                o0_2.S("binding");
                throw null;
            }
            default: {
                o0_2.j((NativeBannerAd) obj, "it");
                b_2 binding = splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(0);
                    return unit;
                }
                o0_2.S("binding");
                throw null;
            }
        }
    }
}
