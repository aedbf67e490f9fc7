/*
 * Fetches native ads and puts them on screen. AdMob requests go through requestAdMob, with
 * AdViewBinder as the listener that fills a layout. Facebook requests go through loadFacebook,
 * which inflates a layout, registers its clickable views and swaps it into the container. The
 * public entry points differ only in ad class, layout and type. preloadAdMobNative skips the
 * container and leaves the ad in NativeAdHolder, and the companion binds an ad that is already
 * loaded.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import free.vpn.master.proxy.hotspot.vpnforpubg.R
import i9.NativeAdHolder

/**
 * Loads a native ad into a container: AdMob's through AdViewBinder, Facebook's (a NativeAd with media,
 * or a NativeBannerAd without) into one of the ad_layout_native_*_fb layouts. onLoaded gets the ad
 * once it is in the container; onFailed runs when the load fails.
 */
class NativeAdLoader(@JvmField val activity: Activity) {

    /**
     * Uses the media layout ad_layout_native_media_am with type 0. loadAdMobNativeWithLayout
     * differs only in taking the layout from the caller and passing type 1.
     */
    fun loadAdMobNative(container: FrameLayout, adUnitId: String, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) =
        loadAdMob(container, R.layout.ad_layout_native_media_am, adUnitId, onLoaded, onFailed, 0)

    fun loadAdMobNativeWithLayout(container: FrameLayout, layoutRes: Int, adUnitId: String, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) =
        loadAdMob(container, layoutRes, adUnitId, onLoaded, onFailed, 1)

    /**
     * The ad object's class picks the registration branch inside loadFacebook; the layout only
     * picks what is inflated.
     */
    fun loadFacebookNative(container: FrameLayout, placementId: String, onLoaded: (com.facebook.ads.NativeAd) -> Unit, onFailed: () -> Unit) =
        loadFacebook(com.facebook.ads.NativeAd(activity, placementId), container, R.layout.ad_layout_native_media_fb, onLoaded, onFailed)

    /**
     * Builds the same NativeBannerAd as loadFacebookNoMediaAd; the two differ only in layout.
     */
    fun loadFacebookNativeBanner(container: FrameLayout, placementId: String, onLoaded: (NativeBannerAd) -> Unit, onFailed: () -> Unit) =
        loadFacebook(NativeBannerAd(activity, placementId), container, R.layout.ad_layout_native_fb, onLoaded, onFailed)

    /**
     * Same as loadFacebookNative, under another name.
     */
    fun loadFacebookMediaAd(container: FrameLayout, placementId: String, onLoaded: (com.facebook.ads.NativeAd) -> Unit, onFailed: () -> Unit) =
        loadFacebookNative(container, placementId, onLoaded, onFailed)

    fun loadFacebookNoMediaAd(container: FrameLayout, placementId: String, onLoaded: (NativeBannerAd) -> Unit, onFailed: () -> Unit) =
        loadFacebook(NativeBannerAd(activity, placementId), container, R.layout.ad_layout_native_no_media_fb, onLoaded, onFailed)

    /**
     * The given callbacks and layout are wrapped in an AdViewBinder, which becomes the ad listener
     * for the request.
     */
    private fun loadAdMob(container: FrameLayout, layoutRes: Int, adUnitId: String, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit, type: Int) =
        requestAdMob(adUnitId, AdViewBinder(this, layoutRes, container, onLoaded, type), onFailed)

    /** Loads the onboarding screen's AdMob native ad ahead of it: held in NativeAdHolder, and a waiting loadCallback told. */
    fun preloadAdMobNative(adUnitId: String) =
        requestAdMob(adUnitId, { ad ->
            NativeAdHolder.ad = ad
            // The ad is stored before the callback is told, so a callback registered later can
            // still read NativeAdHolder.ad. With no callback waiting, the ?. call skips it. The
            // empty failure lambda leaves the holder as it was.
            NativeAdHolder.loadCallback?.onSuccess(ad)
        }, { })

    /**
     * Builds one AdLoader per call. The listener receives the ad, and the AdListener handles only
     * failure, which is logged under the adcheck_ tag before onFailed runs.
     */
    private fun requestAdMob(adUnitId: String, listener: NativeAd.OnNativeAdLoadedListener, onFailed: () -> Unit) {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd(listener)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("adcheck_", "AdMob native failed: " + error.message)
                    onFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun <T : NativeAdBase> loadFacebook(ad: T, container: FrameLayout, layoutRes: Int, onLoaded: (T) -> Unit, onFailed: () -> Unit) {
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            override fun onAdLoaded(loaded: Ad) {
                // A load that finishes after the activity is destroyed is dropped: nothing is
                // inflated, and neither onLoaded nor onFailed runs.
                if (activity.isDestroyed) return
                // Inflated with no parent. The cast holds only if the layout's root is a
                // NativeAdLayout; otherwise it throws ClassCastException.
                val adView = activity.layoutInflater.inflate(layoutRes, null) as NativeAdLayout
                adView.findViewById<TextView>(R.id.ad_headline).text = ad.adHeadline
                adView.findViewById<TextView>(R.id.ad_body).text = ad.adBodyText
                val cta = adView.findViewById<Button>(R.id.ad_call_to_action)
                cta.text = ad.adCallToAction
                val icon = adView.findViewById<ImageView>(R.id.ad_icon)
                // A NativeAd also registers its ad_media view. A NativeBannerAd has no media, so
                // only the icon and the call-to-action button are registered.
                if (ad is com.facebook.ads.NativeAd) {
                    ad.registerViewForInteraction(adView, adView.findViewById(R.id.ad_media), icon, listOf(cta))
                } else {
                    (ad as NativeBannerAd).registerViewForInteraction(adView, icon, listOf(cta))
                }
                // Clearing first means a repeated load replaces the old ad instead of stacking a
                // second one in the container.
                container.removeAllViews()
                container.addView(adView)
                // Runs only after the view is in the container, so the caller can reveal the
                // container at once.
                onLoaded(ad)
            }

            override fun onError(failed: Ad, error: AdError) {
                Log.d("adcheck_", "Facebook native failed: " + error.errorMessage)
                onFailed()
            }

            override fun onMediaDownloaded(ad: Ad) {}

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
    }

    companion object {
        /** Puts an AdMob native ad that is already loaded into container, through adView (with media), and shows the container. */
        @JvmStatic
        fun showAdMobMediaAd(container: FrameLayout, adView: NativeAdView, ad: NativeAd) = showAdMob(container, adView, ad, 0)

        /** The same, without media. */
        @JvmStatic
        fun showAdMobNoMediaAd(container: FrameLayout, adView: NativeAdView, ad: NativeAd) = showAdMob(container, adView, ad, 1)

        /**
         * Shows the container, then builds a throwaway NativeAdLoader from the container's
         * context, which must be an Activity or the cast throws. It passes layout 0, no onLoaded
         * and the given adView, and hands the ad straight to onNativeAdLoaded without making a
         * request.
         */
        private fun showAdMob(container: FrameLayout, adView: NativeAdView, ad: NativeAd, type: Int) {
            container.visibility = View.VISIBLE
            AdViewBinder(NativeAdLoader(container.context as Activity), 0, container, null, type, adView).onNativeAdLoaded(ad)
        }
    }
}
