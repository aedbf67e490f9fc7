/*
 * Opens VpnConnectedActivity with status, server and ip extras, as the connect interstitial's
 * action passes them. The tests check what the screen shows for a Connected status and for another
 * status, the rating flow and the ad slot. The rating test calls the bar's listener directly; the
 * rating is then stored as a string under Storage and a view intent starts. The ad test puts one
 * native config into static AppState.adConfigs before opening and clears it after the looper runs.
 */
package ix.proxy.vpnforgames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppState;
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

/**
 * The connected screen as the connect interstitial's action opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectedActivityTest {

    private static VpnConnectedActivity open(String status) {
        // The CharSequence locals select the CharSequence putExtra overload.
        CharSequence server = "Germany";
        CharSequence ip = "203.0.113.7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VpnConnectedActivity.class)
                .putExtra("status", status).putExtra("server", server).putExtra("ip", ip);
        return Robolectric.buildActivity(VpnConnectedActivity.class, intent).setup().get();
    }

    @Test
    public void connectedShowsItsServerRatesAndGoesBack() {
        VpnConnectedActivity activity = open("Connected");
        assertEquals("Connected", activity.binding.status.getText().toString());
        assertEquals("Germany", activity.binding.server.getText().toString());
        assertEquals("203.0.113.7", activity.binding.ip.getText().toString());

        RatingBar ratingBar = activity.binding.ratingBar;
        // fromUser true makes this count as a user's rating; a rating of 4f is stored as the text
        // 4.0.
        ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, 4f, true);
        assertEquals("4.0", activity.getSharedPreferences("Storage", Context.MODE_PRIVATE).getString("rating", null));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherStatusKeepsTheLayoutAndHidesTheRating() {
        // The status Disconnect is shown as Disconnected, so the screen maps the status rather
        // than copying it.
        VpnConnectedActivity activity = open("Disconnect");
        assertEquals("Disconnected", activity.binding.status.getText().toString());
        assertEquals(View.GONE, activity.binding.ratingLayout.getVisibility());
        assertEquals(0.40f, ((ConstraintLayout.LayoutParams) activity.binding.animation.getLayoutParams()).verticalBias, 0f);
    }

    @Test
    public void aFacebookMediaAdArrivesInItsSlot() {
        AppState.adConfigs.clear();
        // A Facebook-source media native for success_screen_native with a placement id; it is
        // cleared after the looper runs because adConfigs is static.
        AppState.adConfigs.add(new RemoteConfig("success_screen_native", "", "placement", "media", true, 0, "FB", false, 0, false));
        VpnConnectedActivity activity = open("Connected");
        shadowOf(Looper.getMainLooper()).idle();
        AppState.adConfigs.clear();
        assertEquals(View.VISIBLE, activity.binding.adContainer.getVisibility());
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof com.facebook.ads.NativeAdLayout);
    }
}
