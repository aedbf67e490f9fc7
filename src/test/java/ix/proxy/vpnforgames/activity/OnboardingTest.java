/*
 * Follows the first-run path from Splash through OnboardScreen and SubscriptionScreen to
 * MainActivity, with remote config read from a JSON file named by a system property. firstRunTo
 * writes a config holding only the onboarding native ad, runs Splash for two seconds of looper
 * time, fires its timeout task, and returns the intent Splash started. The ad tests check that the
 * ad shared through static NativeAdHolder reaches the screen whether it loads before or after the
 * screen is created. Because the premium flag, the holder and the property are static, unpaid
 * resets them after each test.
 */
package ix.proxy.vpnforgames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import i9.NativeAdHolder;
import y4.PurchaseState;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void unpaid() {
        PurchaseState.getInstance().isPremium = false;
        NativeAdHolder.ad = null;
        NativeAdHolder.loadCallback = null;
        System.clearProperty("firebase.remoteconfig.file");
    }

    /** A first run with only the onboarding ad configured, stopped where Splash leaves for onboarding. */
    private static Intent firstRunTo(String nativeType, String idAM) throws Exception {
        // createTempFile makes a unique file on each call, so firstRunTo can run twice in one
        // test.
        File values = File.createTempFile("remote-config", ".json");
        Files.writeString(values.toPath(), "{\"live_ads2\":{\"items\":[{\"name\":\"onboarding_screen_native\",\"idAM\":\""
                + idAM + "\",\"idFB\":\"\",\"show\":true,\"adSource\":\"AM\",\"nativeType\":\"" + nativeType + "\"}]}}");
        System.setProperty("firebase.remoteconfig.file", values.getPath());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Two seconds lets the config fetch and the ad load begin; running timeoutTask directly
        // moves Splash on to onboarding without waiting out its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.timeoutTask.run();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String adHeadline(OnboardScreen screen) {
        // Checks visibility first, so a hidden container fails here rather than as a headline
        // mismatch.
        assertEquals(View.VISIBLE, screen.binding.adContainer.getVisibility());
        return ((TextView) screen.binding.adContainer.findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void adLoadedFromTheLaunchShowsBeforeOrAfterTheScreenOpens() throws Exception {
        Intent onboarding = firstRunTo("media", "unit-native");
        // Idling before the screen is built lets the ad finish loading into NativeAdHolder, so
        // setup shows it at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad", adHeadline(Robolectric.buildActivity(OnboardScreen.class, onboarding).setup().get()));

        NativeAdHolder.ad = null;
        onboarding = firstRunTo("no media", "unit-native");
        // Only create runs and the looper has not idled, so the ad is still pending; the later
        // idle delivers it to the already open screen.
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class, onboarding).create().get();
        assertNull(NativeAdHolder.ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad", adHeadline(screen));
    }

    @Test
    public void emptyAdUnitShowsNoAd() throws Exception {
        // An empty idAM means no ad is loaded, so the holder stays null and the container stays
        // gone.
        Intent onboarding = firstRunTo("media", "");
        shadowOf(Looper.getMainLooper()).idle();
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class, onboarding).setup().get();
        assertNull(NativeAdHolder.ad);
        assertEquals(View.GONE, screen.binding.adContainer.getVisibility());
    }

    @Test
    public void pagesLeadThroughTheOfferToTheMainScreen() {
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class).setup().get();
        int[] texts = {R.string.ob1_text, R.string.ob2_text, R.string.ob3_text};
        for (int page = 0; page < 3; page++) {
            // Each page waits one second of looper time for the pager to settle, then looks up its
            // fragment by the adapter's f-plus-position tag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, screen.binding.viewPager.getCurrentItem());
            View view = screen.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
            assertEquals(screen.getString(texts[page]), ((TextView) view.findViewById(R.id.text)).getText().toString());
            // Each button moves to the next page; the third tap leaves onboarding for
            // SubscriptionScreen with from set to splash.
            view.findViewById(R.id.button).performClick();
        }
        Intent offer = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionScreen.class.getName(), offer.getComponent().getClassName());
        assertEquals("splash", offer.getStringExtra("from"));

        SubscriptionScreen subscription = Robolectric.buildActivity(SubscriptionScreen.class, offer).setup().get();
        // continueNow on the offer leads to MainActivity.
        subscription.binding.continueNow.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(subscription).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumSkipsTheOffer() {
        // With premium set, navigateAfterOnboarding goes straight to MainActivity and never opens
        // SubscriptionScreen.
        PurchaseState.getInstance().isPremium = true;
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class).setup().get();
        screen.navigateAfterOnboarding();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
