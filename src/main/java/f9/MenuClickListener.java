/*
 * Handles clicks on the menu sheet's three items. Each click dismisses the sheet first, then acts
 * through its activity.
 */
package f9;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.dialogs.MenuBottomSheet;
import ix.proxy.vpnforgames.dialogs.RateUsBottomSheet;

/** The menu sheet's items: 0 shares the app, 1 offers the rate-us sheet, 2 opens the privacy policy. */
public final class MenuClickListener implements View.OnClickListener {

    public final MenuBottomSheet sheet;
    public final int kind;

    public MenuClickListener(MenuBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The activity is fetched before dismiss, so every branch can still use it after the sheet
        // closes.
        FragmentActivity activity = sheet.requireActivity();
        sheet.dismiss();
        switch (kind) {
            case 0:
                // The shared text is the app's share_app_text string, a line break, then the app's
                // store page built from the package name.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        activity.getString(R.string.share_app_text) + "\n"
                                + Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(Intent.createChooser(intent, "Share App"));
                return;
            case 1:
                // Shown on the activity's fragment manager rather than the menu sheet's, because
                // the menu sheet has just been dismissed.
                new RateUsBottomSheet().show(activity.getSupportFragmentManager(), "rate_us");
                return;
            // Any kind other than 0 or 1 lands here and opens the privacy page.
            default:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policies.html")));
                } catch (Exception unused) {
                    Toast.makeText(activity, "No Browser Found ", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
