/*
 * Inflates the connected-screen layout, checks that each required child view exists, and wraps the
 * views it keeps in a VpnConnectedBinding. When the "status" extra equals "Connected", it loads a
 * green connector animation and fills status, server and ip from the intent extras. Otherwise it
 * changes one constraint value on the animation view and hides the rating card. In both cases the
 * back button and the rating bar get listeners.
 */
package valtavel.vpnmaster.vpnforgames.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import viewutil.ViewFinder

import com.airbnb.lottie.LottieAnimationView

import base.BaseActivity

import free.vpn.master.proxy.hotspot.vpnforpubg.R

import listeners.BackClickListener
import listeners.RatingChangeListener

import util.BooleanHolder

import databinding.VpnConnectedBinding

class VpnConnectedActivity : BaseActivity() {

    lateinit var binding: VpnConnectedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_vpn_connected, null, false)

        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.animation
        // missingId is set before each lookup, so when a lookup returns null the run block ends
        // with null and missingId holds the id that failed; a view of the wrong type throws
        // ClassCastException instead.
        val inflated = run {
            val animation = ViewFinder.findChildViewById(root, missingId) as LottieAnimationView? ?: return@run null
            missingId = R.id.arrow
            // The result is discarded, so this lookup only makes the arrow view required.
            ViewFinder.findChildViewById(root, missingId) as ImageView? ?: return@run null
            missingId = R.id.back
            val back = ViewFinder.findChildViewById(root, missingId) as ImageView? ?: return@run null
            missingId = R.id.best
            ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@run null
            missingId = R.id.celebration
            ViewFinder.findChildViewById(root, missingId) as LottieAnimationView? ?: return@run null
            missingId = R.id.ip
            val ip = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@run null
            missingId = R.id.ratingBar
            val ratingBar = ViewFinder.findChildViewById(root, missingId) as RatingBar? ?: return@run null
            missingId = R.id.rating_layout
            val ratingLayout = ViewFinder.findChildViewById(root, missingId) as CardView? ?: return@run null
            missingId = R.id.server
            val server = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@run null
            missingId = R.id.status
            val status = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@run null
            missingId = R.id.textView
            ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@run null
            missingId = com.daimajia.androidanimations.library.R.id.title
            ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@run null
            // Only eight of the checked views go into the binding, and root must itself be a
            // ConstraintLayout or this cast throws.
            VpnConnectedBinding(
                root as ConstraintLayout, animation, back, ip, ratingBar, ratingLayout, server, status
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        // binding is lateinit, so it has to be assigned here before any of the uses below.
        binding = inflated
        setContentView(root)

        binding.back.setOnClickListener(BackClickListener(this))

        //Checking Status of VPN--------------------
        if (intent.getStringExtra("status") == "Connected") {
            // This string overload makes Lottie load the file from the app's assets.
            binding.animation.setAnimation("connector_green.json")
            // A missing extra gives null, which leaves the TextView empty.
            binding.status.text = intent.getStringExtra("status")
            binding.server.text = intent.getStringExtra("server")
            binding.ip.text = intent.getStringExtra("ip")
        } else {
            // The value is the animation view; its params must be ConstraintLayout.LayoutParams or
            // the cast throws.
            val constraintLayout = binding.animation
            val layoutParams =
                constraintLayout.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            layoutParams.F = 0.40f
            // Assigning the params again makes the view lay itself out with the changed value.
            binding.animation.layoutParams = layoutParams

            // GONE also removes the card's space from the layout.
            binding.ratingLayout.visibility = View.GONE
        }
        //----------------------------------------------
        //User Rating-----------------------------------
        val flag = BooleanHolder()
        flag.value = true
        binding.ratingBar.onRatingBarChangeListener=
            RatingChangeListener(flag, this)
    }
}
