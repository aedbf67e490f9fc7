package f9;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.core.AppSetup;

import ix.proxy.vpnforgames.dialogs.RateUsBottomSheet;

/**
 * The rate-us sheet's buttons: 0 (later) closes it; 1 (rate) keeps the chosen stars in pref
 * "rating" and opens the app's store page.
 */
public final class RateUsClickListener implements View.OnClickListener {

    public final RateUsBottomSheet sheet;
    public final int kind;

    public RateUsClickListener(RateUsBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = sheet.requireActivity();
        sheet.dismiss();
        if (kind == 0) {
            return;
        }
        rate(activity, sheet.binding.ratingBar.getRating());
    }

    /** Keeps the stars in pref "rating" and opens the app's store page. */
    public static void rate(Activity activity, float rating) {
        AppSetup.putStoredValue(activity, "rating", String.valueOf(rating));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception unused) {
            Toast.makeText(activity, "No Browser Found ", Toast.LENGTH_SHORT).show();
        }
    }
}
