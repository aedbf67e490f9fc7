package f9;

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
        AppSetup.putStoredValue(activity, "rating", String.valueOf(sheet.binding.ratingBar.getRating()));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception unused) {
            Toast.makeText(activity, "No Browser Found ", Toast.LENGTH_SHORT).show();
        }
    }
}
