/*
 * Runs the splash screen's ad start-up and the success callbacks of its native ads, packaged as a
 * one-argument Kotlin function. Index 0 takes a Boolean. When true it loads the native ad
 * described by the splash_screen_native config through NativeAdLoader, picking one of four layouts
 * by network and media type, then sets up an app-open ad from app_open_ad. When false it hides the
 * ad frame and sets a 4000 ms timeout. Both paths end in startDelayedExit. Indexes 1 to 4, built
 * here as load-success callbacks paired with SplashAdHider 0 to 3, make the frame visible.
 */
package app.ui.handlers;

import android.app.Application;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import ads.NativeAdLoader;

import app.core.AppSetup;

import app.openad.AppOpenDelay;
import app.openad.AppOpenManager;

import com.google.android.gms.ads.AdRequest;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.activity.Splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import r7.SplashBinding;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

public final class SplashAdLoader extends Lambda implements Function1 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final Splash splash;

    public SplashAdLoader(Splash splash, int index) {
        // Arity 1 marks a one-argument function, matching Function1.
        super(1);
        this.index = index;
        this.splash = splash;
    }

    /**
     * Indexes 1 and 2 receive an AdMob NativeAd, and both make the ad frame visible.
     */
    public final void onAdResult(com.google.android.gms.ads.nativead.NativeAd ad) {
        switch (this.index) {
            case 1: {
                Intrinsics.checkNotNullParameter(ad, "it");
                SplashBinding binding = this.splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(ad, "it");
                SplashBinding binding = this.splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        Splash splash = this.splash;
        switch (this.index) {
            case 0:
                // Unboxing assumes a Boolean result; a null would throw NullPointerException here
                // before any branch runs.
                if (((Boolean) result).booleanValue()) {
                    // A null config sends the flow to the outer else, which hides the ad frame.
                    RemoteConfig nativeAdConfig = AppSetup.findAdConfig("splash_screen_native");
                    if (nativeAdConfig != null) {
                        // With show false the frame is hidden as well. In either case the app-open
                        // step further down still runs.
                        if (nativeAdConfig.show) {
                            NativeAdLoader nativeAdLoader = new NativeAdLoader(splash);
                            String network = nativeAdConfig.adSource;
                            // areEqual compares exactly and accepts null, so case and spacing
                            // matter. "am" or "Media" match no earlier test and end in the
                            // Facebook banner branch.
                            boolean isAdMob = Intrinsics.areEqual(network, "AM");
                            String mediaType = nativeAdConfig.nativeType;
                            // AdMob with "media" shows the media shimmer layout, then calls
                            // loadAdMobNative with success callback index 1 and failure hider 0.
                            if (isAdMob && Intrinsics.areEqual(mediaType, "media")) {
                                splash.showShimmer(R.layout.ad_layout_native_media_am);
                                SplashBinding binding = splash.binding;
                                if (binding != null) {
                                    nativeAdLoader.loadAdMobNative(binding.adContainer, nativeAdConfig.idAM, new SplashAdLoader(splash, 1), new SplashAdHider(splash, 0));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else if (Intrinsics.areEqual(network, "AM") && Intrinsics.areEqual(mediaType, "no media")) {
                                splash.showShimmer(R.layout.ad_layout_native_am);
                                SplashBinding binding = splash.binding;
                                if (binding != null) {
                                    nativeAdLoader.loadAdMobNativeWithLayout(binding.adContainer, R.layout.ad_layout_native_am, nativeAdConfig.idAM, new SplashAdLoader(splash, 2), new SplashAdHider(splash, 1));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // Every case not matched above lands here, including an unknown
                                // network such as "XY" or a null adSource. All of them use idFB.
                                boolean isFacebook = Intrinsics.areEqual(network, "FB");
                                String placementId = nativeAdConfig.idFB;
                                // "FB" with "media" loads through loadFacebookNative with success
                                // index 3 and failure hider 2.
                                if (isFacebook && Intrinsics.areEqual(mediaType, "media")) {
                                    splash.showShimmer(R.layout.ad_layout_native_media_fb);
                                    SplashBinding binding = splash.binding;
                                    if (binding != null) {
                                        nativeAdLoader.loadFacebookNative(binding.adContainer, placementId, new SplashAdLoader(splash, 3), new SplashAdHider(splash, 2));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    // Anything else, e.g. "FB" with "no media", "AM" with an
                                    // unknown media type, or a null network, loads a native banner
                                    // with success index 4 and failure hider 3.
                                    splash.showShimmer(R.layout.ad_layout_native_fb);
                                    SplashBinding binding = splash.binding;
                                    if (binding != null) {
                                        nativeAdLoader.loadFacebookNativeBanner(binding.adContainer, placementId, new SplashAdLoader(splash, 4), new SplashAdHider(splash, 3));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        } else {
                            SplashBinding binding = splash.binding;
                            if (binding != null) {
                                binding.adContainer.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        SplashBinding binding = splash.binding;
                        if (binding != null) {
                            binding.adContainer.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Fetched up front for AppOpenManager, whose constructor takes the
                    // Application.
                    Application application = splash.getApplication();
                    RemoteConfig appOpenAdConfig = AppSetup.findAdConfig("app_open_ad");
                    // appOpenAdConfig is assigned even when the lookup returns null, so it always holds
                    // the latest result.
                    splash.appOpenAdConfig = appOpenAdConfig;
                    // With no app_open_ad entry the timeout task is run straight away, if one is
                    // set.
                    if (appOpenAdConfig == null) {
                        b.TimeoutTask timeoutTask = splash.timeoutTask;
                        if (timeoutTask != null) {
                            timeoutTask.run();
                        }
                    } else if (appOpenAdConfig.show) {
                        // Throws NullPointerException if getApplication returned null, before any
                        // manager is built.
                        Intrinsics.checkNotNull(application);
                        AppOpenDelay appOpenDelay = AppOpenDelay.NO_DELAY;
                        String adUnitId = appOpenAdConfig.idAM;
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        // The manager gets the application, NO_DELAY, the ad unit id from idAM, a
                        // default AdRequest and the config itself.
                        AppOpenManager appOpenManager = new AppOpenManager(application, appOpenDelay, adUnitId, requestBuilder.build(), appOpenAdConfig);
                        // Kept on the splash, so the splash holds a reference to the manager after
                        // this callback returns.
                        splash.appOpenManager = appOpenManager;
                        appOpenManager.currentActivity = splash;
                        // currentActivity and this listener are assigned before loadAd, so both
                        // are in place for whatever the load triggers. SplashAdHider index 4 runs
                        // the splash's timeout task.
                        appOpenManager.adLoadListener = new SplashAdHider(splash, 4);
                        appOpenManager.loadAd();
                    }
                } else {
                    SplashBinding binding = splash.binding;
                    if (binding != null) {
                        binding.adContainer.setVisibility(View.GONE);
                        // The 4000 ms timeout is set only on this no-ads path; the true path
                        // leaves timeoutMillis as it was.
                        splash.timeoutMillis = 4000L;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached after either branch unless a binding check threw, so the delayed exit
                // starts whether or not ads were requested.
                splash.startDelayedExit();
                return unit;
            case 1:
                // Indexes 1 and 2 expect an AdMob NativeAd; any other type throws
                // ClassCastException in the cast.
                onAdResult((com.google.android.gms.ads.nativead.NativeAd) result);
                return unit;
            case 2:
                onAdResult((com.google.android.gms.ads.nativead.NativeAd) result);
                return unit;
            // Index 3 is the success callback of loadFacebookNative and expects a com.facebook.ads
            // NativeAd.
            case 3: {
                Intrinsics.checkNotNullParameter((NativeAd) result, "it");
                SplashBinding binding = splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Index 4, and any other unlisted value, expects a NativeBannerAd, matching
            // loadFacebookNativeBanner's success callback.
            default: {
                Intrinsics.checkNotNullParameter((NativeBannerAd) result, "it");
                SplashBinding binding = splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
