/*
 * Binds a loaded AdMob native ad into a NativeAdView and shows it inside an optional FrameLayout.
 * The class acts as the loaded-ad callback. When an ad arrives it either destroys the ad, if the
 * host activity is already gone, or fills a view with it. The view is the given adView, or else a
 * fresh inflation of layoutRes. The ad's headline, icon, body, call-to-action and, for type 0,
 * media are written into that view, clicks are turned off, and the view replaces whatever the
 * container held. The optional listener is called with the ad after either branch.
 */
package ads

import android.app.Activity
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import free.vpn.master.proxy.hotspot.vpnforpubg.R

class AdViewBinder(
    private val host: NativeAdLoader,
    private val layoutRes: Int,
    private val container: FrameLayout?,
    private val listener: ((NativeAd) -> Unit)?,

    /** 0 also binds the media view */
    private val type: Int,
    /** an already inflated view to bind instead of inflating layoutRes */
    private val adView: NativeAdView? = null
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val icon: NativeAd.Image? = nativeAd.icon
        val activity: Activity = host.activity
        val adsLayout: FrameLayout? = container // This FrameLayout is your main ads container
        // A destroyed activity cannot host views, so the ad is released rather than shown; the
        // listener below still receives it.
        if (activity.isDestroyed) {
            try {
                nativeAd.destroy()
            } catch (e: RemoteException) {
                Log.e("adcheck_", "", e)
            }
        } else {
            // Inflated with no parent; it is attached to the container only at the very end.
            val inflater = activity.layoutInflater
            // This nativeAdView will be the inner layout of your FrameLayout (adsLayout)
            val nativeAdView =
                 adView ?: inflater.inflate(layoutRes, null) as NativeAdView

            // Assign headline, icon, CTA, and body view views
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            // The casts below need these ids in the layout: ad_icon as an ImageView, ad_headline
            // and ad_body as TextViews and ad_call_to_action as a Button; a missing id leaves null
            // and the cast throws.
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)

            // Assign mediaView only for type 0
            if (type == 0) {
                // For other types mediaView is left unset, so the media block below is skipped as
                // well.
                nativeAdView.mediaView = nativeAdView.findViewById(R.id.ad_media)
            }

            // Icon
            if (icon != null) {
                nativeAdView.iconView?.visibility = View.VISIBLE
                (nativeAdView.iconView as ImageView).setImageDrawable(icon.drawable)
            } else {
                // GONE also drops the icon's space from the layout.
                nativeAdView.iconView?.visibility = View.GONE
            }

            // Headline
            (nativeAdView.headlineView as TextView).text = nativeAd.headline;

            // Body
            val body = nativeAd.body
            // A null body hides the view instead of showing empty text.
            if (body != null) {
                (nativeAdView.bodyView as TextView).text = body
                nativeAdView.bodyView?.visibility = View.VISIBLE
            } else {
                nativeAdView.bodyView?.visibility = View.GONE
            }

            // CTA
            val cta = nativeAdView.callToActionView as Button
            // If callToAction throws RemoteException the text becomes null, which leaves the
            // button blank.
            cta.text = try {
                nativeAd.callToAction
            } catch (e: RemoteException) {
                Log.e("adcheck_", "", e)
                null
            }

            // Media (only type 0)
            if (type == 0) {
                var mediaContent: MediaContent? = null
                try {
                    // Any RemoteException leaves mediaContent null, so the media view is hidden.
                    if (nativeAd.mediaContent != null) {
                        mediaContent = nativeAd.mediaContent
                    }
                } catch (e: RemoteException) {
                    Log.e("adcheck_", "", e)
                }
                if (mediaContent != null) {
                    nativeAdView.mediaView?.visibility = View.VISIBLE
                    nativeAdView.mediaView?.setMediaContent(mediaContent)
                    // FIT_XY stretches the image to fill the view without keeping its aspect
                    // ratio.
                    nativeAdView.mediaView?.setImageScaleType(ImageView.ScaleType.FIT_XY)
                } else {
                    nativeAdView.mediaView?.visibility = View.GONE
                }
            }

            // Bind to NativeAdView
            nativeAdView.setNativeAd(nativeAd)

            // Disable clicks
            nativeAdView.isClickable = false
            (nativeAdView.mediaView)?.isClickable = false
            (nativeAdView.storeView)?.isClickable = false
            nativeAdView.headlineView?.isClickable = false
            nativeAdView.iconView?.isClickable = false
            nativeAdView.bodyView?.isClickable = false


            // Attach the bound ad to the container
            adsLayout?.removeAllViews() // Remove any previous ad content from the FrameLayout
            // With a null container the view is bound but never attached.
            adsLayout?.addView(nativeAdView) // Add the newly inflated and bound NativeAdView
        }
        Log.d("adcheck_","pass");
        listener?.invoke(nativeAd)
    }
}
