/*
 * Holds four views of the rate-us bottom sheet for the code that wires it up: the root layout, the
 * later and rate-us texts, and the rating bar.
 */
package a7;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of rate_us_bottom_sheet. */
public final class RateUsBinding {
    public final ConstraintLayout root;
    public final TextView later;
    public final TextView rateUs;
    public final RatingBar ratingBar;

    /**
     * Every field is final and set once here, so a binding stays tied to the one inflated sheet it
     * was built for.
     */
    public RateUsBinding(ConstraintLayout root, TextView h1, TextView h2, TextView later, AppCompatImageView line,
            TextView rateUs, RatingBar ratingBar, int kind) {
        this.root = root;
        this.later = later;
        this.rateUs = rateUs;
        this.ratingBar = ratingBar;
    }
}
