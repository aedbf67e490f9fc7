package ix.proxy.vpnforgames.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import y4.PurchaseState;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void unpaid() {
        PurchaseState.getInstance().isPremium = false;
    }

    @Test
    public void pagesLeadThroughTheOfferToTheMainScreen() {
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class).setup().get();
        int[] texts = {R.string.ob1_text, R.string.ob2_text, R.string.ob3_text};
        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, screen.binding.viewPager.getCurrentItem());
            View view = screen.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
            assertEquals(screen.getString(texts[page]), ((TextView) view.findViewById(R.id.text)).getText().toString());
            view.findViewById(R.id.button).performClick();
        }
        Intent offer = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionScreen.class.getName(), offer.getComponent().getClassName());
        assertEquals("splash", offer.getStringExtra("from"));

        SubscriptionScreen subscription = Robolectric.buildActivity(SubscriptionScreen.class, offer).setup().get();
        subscription.binding.continueNow.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(subscription).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumSkipsTheOffer() {
        PurchaseState.getInstance().isPremium = true;
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class).setup().get();
        screen.navigateAfterOnboarding();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
