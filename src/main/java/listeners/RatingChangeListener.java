package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import app.core.AppSetup;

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
        AppSetup.putStoredValue(activity, "rating", String.valueOf(rating));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception unused) {
            Toast.makeText(activity, "No Browser Found ", Toast.LENGTH_SHORT).show();
        }
    }
}
