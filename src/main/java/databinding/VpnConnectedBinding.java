/*
 * Keeps the connected screen's views: the status, server and IP texts, the animation, the back
 * icon, the rating card with its bar, and the ad area with its shimmer.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of layout activity_vpn_connected that the connected screen uses.
 */
public final class VpnConnectedBinding {
    public final ConstraintLayout root;
    /**
     * Made visible by VpnConnectedAdBinder once a Facebook ad has loaded.
     */
    public final FrameLayout adContainer;
    public final LottieAnimationView animation;
    public final ImageView back;
    public final TextView ip;
    public final RatingBar ratingBar;
    /**
     * A CardView kept apart from ratingBar, so the card and the bar inside the layout can each be
     * reached directly.
     */
    public final CardView ratingLayout;
    public final TextView server;
    public final ShimmerFrameLayout shimmer;
    public final TextView status;

    /**
     * Each kept field is final and set only here, so a binding refers to one inflated
     * activity_vpn_connected.
     */
    public VpnConnectedBinding(ConstraintLayout root, FrameLayout adContainer, LottieAnimationView animation,
            ImageView arrow, ImageView back, TextView best, LottieAnimationView celebration, TextView ip,
            RatingBar ratingBar, CardView ratingLayout, TextView server, ShimmerFrameLayout shimmer,
            TextView status, TextView textView, TextView title) {
        this.root = root;
        this.adContainer = adContainer;
        this.animation = animation;
        this.back = back;
        this.ip = ip;
        this.ratingBar = ratingBar;
        this.ratingLayout = ratingLayout;
        this.server = server;
        this.shimmer = shimmer;
        this.status = status;
    }
}
