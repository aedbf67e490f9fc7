package ix.proxy.vpnforgames.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppSetup;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetsTest {

    @Test
    public void menuOffersTheRateSheetWhichKeepsTheRating() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuBottomSheet menu = new MenuBottomSheet(visible -> Unit.INSTANCE);
        menu.show(host.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();
        menu.binding.secondTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RateUsBottomSheet rate = (RateUsBottomSheet) host.getSupportFragmentManager().findFragmentByTag("rate_us");
        rate.binding.ratingBar.setRating(4);
        rate.binding.rateUs.performClick();
        assertEquals("4.0", AppSetup.getStoredValue(host, "rating"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
    }
}
