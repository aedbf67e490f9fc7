/*
 * Runs the onboarding screen: swipeable pages in a ViewPager2 with a dots indicator, plus an
 * optional native ad chosen from the remote ad config entry "onboarding_screen_native". onCreate
 * builds the view binding by hand and then picks one of four ad paths from adSource and
 * nativeType. The AdMob paths render an ad already held in NativeAdHolder, or register a callback
 * that renders one when it arrives. The Facebook paths ask NativeAdLoader to load by
 * configHolder.idFB. onDestroy clears the shared callback slot so a late ad never renders into a
 * finished activity, and navigateAfterOnboarding replaces the task with the next screen.
 */
package ix.proxy.vpnforgames.activity

import a9.AdLoadCallback
import a9.OnboardPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import ads.NativeAdLoader
import app.core.AppSetup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dialogs.LoadingDialog
import free.vpn.master.proxy.hotspot.vpnforpubg.R
import i9.NativeAdHolder
import l.ActivityOnboardScreenBinding
import y4.PurchaseState

/**
 * Holds the binding plus dialog and handler state that onDestroy releases.
 */
class OnboardScreen : AppCompatActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    var dialog: LoadingDialog? = null
    var handler: Handler? = null
    var hideRunnable: Runnable? = null
    /**
     * Assigned in onCreate before the ad callbacks or showAdLayout can read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityOnboardScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because the view becomes the activity content through
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_onboard_screen, null, false)
        // bind the layout's views, failing on the first one that is missing
        val adContainer = ViewBindings.findChildViewById<View>(view, R.id.adContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adContainer))
        val btnNextOnboarding = ViewBindings.findChildViewById<View>(view, R.id.btnNextOnboarding) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnNextOnboarding))
        val indicatorPageOnboarding = ViewBindings.findChildViewById<View>(view, R.id.indicatorPageOnboarding) as DotsIndicator?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicatorPageOnboarding))
        val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shimmer))
        val viewPager = ViewBindings.findChildViewById<View>(view, R.id.view_pager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivityOnboardScreenBinding(root, adContainer, btnNextOnboarding, indicatorPageOnboarding, shimmer, viewPager)
        setContentView(root)

        // A missing config or show == false skips every ad path, so adContainer keeps the
        // visibility set in the layout XML.
        val configHolder = AppSetup.findAdConfig("onboarding_screen_native")
        if (configHolder != null && configHolder.show) {
            // Only the two Facebook branches use this loader; the AdMob branches call its static
            // helpers.
            val adLoader = NativeAdLoader(this)
            // Example: "AM"/"media" takes this branch, "FB"/"no media" takes the final else, and
            // "AM"/"banner" also falls to the final else, which loads a Facebook no-media ad.
            if (configHolder.adSource == "AM" && configHolder.nativeType == "media") {
                // A preloaded ad is rendered at once; otherwise rendering waits for NativeAdHolder
                // to invoke the callback set below.
                val nativeAd = NativeAdHolder.ad
                if (nativeAd != null) {
                    val adView = layoutInflater.inflate(R.layout.ad_layout_native_media_am, null) as NativeAdView
                    NativeAdLoader.showAdMobMediaAd(binding.adContainer, adView, nativeAd)
                } else {
                    // The holder keeps one callback, so this replaces any earlier one; it captures
                    // this activity, which is why onDestroy sets it back to null. The received ad
                    // is cast to NativeAd and throws ClassCastException if it is another type.
                    NativeAdHolder.loadCallback = object : AdLoadCallback {
                        override fun onSuccess(ad: Any) {
                            val adView = layoutInflater.inflate(R.layout.ad_layout_native_media_am, null) as NativeAdView
                            NativeAdLoader.showAdMobMediaAd(binding.adContainer, adView, ad as NativeAd)
                        }
                    }
                }
            } else if (configHolder.adSource == "AM" && configHolder.nativeType == "no media") {
                // The placeholder goes into the shimmer first, so something is visible while the
                // real ad is bound into adContainer.
                showAdLayout(R.layout.ad_layout_native_no_media_am)
                val nativeAd = NativeAdHolder.ad
                if (nativeAd != null) {
                    val adView = layoutInflater.inflate(R.layout.ad_layout_native_no_media_am, null) as NativeAdView
                    NativeAdLoader.showAdMobNoMediaAd(binding.adContainer, adView, nativeAd)
                } else {
                    NativeAdHolder.loadCallback = object : AdLoadCallback {
                        override fun onSuccess(ad: Any) {
                            val adView = layoutInflater.inflate(R.layout.ad_layout_native_no_media_am, null) as NativeAdView
                            NativeAdLoader.showAdMobNoMediaAd(binding.adContainer, adView, ad as NativeAd)
                        }
                    }
                }
            } else if (configHolder.adSource == "FB" && configHolder.nativeType == "media") {
                showAdLayout(R.layout.ad_layout_native_media_fb)
                adLoader.loadFacebookMediaAd(
                    binding.adContainer,
                    configHolder.idFB,
                    { },
                    { }
                )
            } else {
                // Every other combination lands here, including an unknown adSource or nativeType.
                showAdLayout(R.layout.ad_layout_native_no_media_fb)
                adLoader.loadFacebookNoMediaAd(
                    binding.adContainer,
                    configHolder.idFB,
                    { },
                    { }
                )
            }
        }

        // Passes the name "OnboardScreen" to the analytics client as a user property.
        FirebaseAnalytics.getInstance(this).setUserProperty("OnboardScreen", null)

        // set adapter
        binding.viewPager.adapter = OnboardPagerAdapter(this)
        // attach the page dots to the pager
        binding.indicatorPageOnboarding.attachTo(binding.viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismiss the dialog and drop the pending hide callback and the ad callback so none
        // outlives the activity. Removal needs both the handler and the runnable to be set.
        dialog?.dismiss()
        NativeAdHolder.loadCallback = null
        val currentHandler = handler
        val runnable = hideRunnable
        if (currentHandler != null && runnable != null) {
            currentHandler.removeCallbacks(runnable)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // premium users go straight to the main screen, others to the subscription offer
    fun navigateAfterOnboarding() {
        // Premium state is read at the moment of navigation, so a purchase made during onboarding
        // sends the user to MainActivity.
        if (PurchaseState.getInstance().isPremium) {
            val intent = Intent(this@OnboardScreen, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            val intent = Intent(this@OnboardScreen, SubscriptionScreen::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("from", "splash")
            startActivity(intent)
        }
    }

    /**
     * Takes a layout resource id. It replaces whatever the shimmer currently holds and reveals the
     * ad container.
     */
    fun showAdLayout(layout: Int) {
        val inflater = LayoutInflater.from(this)
        // Clearing first stops repeated calls from stacking several placeholders inside the
        // shimmer.
        binding.shimmer.removeAllViews()
        binding.shimmer.addView(inflater.inflate(layout, null))
        binding.adContainer.visibility = View.VISIBLE
    }
}
