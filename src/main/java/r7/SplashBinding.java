/*
 * Holds the splash layout's views, handed in already found: an animation card with its Lottie
 * animation and a loading label, and an ad container with a shimmer placeholder. The constructor
 * only stores them and checks none for null.
 */
package r7;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of layout activity_splash.
 */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final CardView animCard;
    public final LottieAnimationView animation;
    public final TextView loading;
    public final ShimmerFrameLayout shimmer;

    public SplashBinding(ConstraintLayout root, FrameLayout adContainer, CardView animCard,
                         LottieAnimationView animation, TextView loading, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.adContainer = adContainer;
        this.animCard = animCard;
        this.animation = animation;
        this.loading = loading;
        this.shimmer = shimmer;
    }
}
