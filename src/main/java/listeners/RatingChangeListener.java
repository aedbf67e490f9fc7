package listeners;

import android.app.Activity;
import android.widget.RatingBar;

import f9.RateUsClickListener;

/**
 * The connected screen's rating bar: the user's first rating is kept in pref "rating" and opens
 * the app's store page, as the rate-us sheet does.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Activity activity;
    public boolean first = true;

    public RatingChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (!fromUser || !first) {
            return;
        }
        first = false;
        RateUsClickListener.rate(activity, rating);
    }
}
