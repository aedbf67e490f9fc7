/*
 * Covers the launch path through Splash: consent, the remote-config fetch from a JSON file named
 * by a system property, the splash native ad, the app-open ad, and the screen Splash opens next.
 * launch builds Splash and advances the main looper by a given number of seconds. adConfigs writes
 * the live_ads2 items, and next pops the application's next started activity. The app-open test
 * moves activity lifecycles by hand, so the process-wide foreground tracking sees the app leave
 * and return.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppSetup;
import app.core.AppState;
import app.openad.AppOpenManager;
import app.ui.handlers.SplashHolder;
import dialogs.LoadingDialog;
import ix.proxy.vpnforgames.activity.MainActivity;
import ix.proxy.vpnforgames.activity.OnboardScreen;
import ix.proxy.vpnforgames.activity.Splash;
import ix.proxy.vpnforgames.activity.SubscriptionScreen;

/** The launch: consent, remote config, the splash ad, the app-open ad and where Splash goes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void tearDown() {
        System.clearProperty("firebase.remoteconfig.file");
    }

    private static Splash launch(int seconds) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return splash;
    }

    /** Hands the remote-config stand-in a values file whose live_ads2 holds these items. */
    private static void adConfigs(String items) throws Exception {
        // createTempFile gives a new file on each call, so earlier values files never clash.
        File values = File.createTempFile("remote-config", ".json");
        Files.writeString(values.toPath(), "{\"live_ads2\":{\"items\":[" + items + "]}}");
        System.setProperty("firebase.remoteconfig.file", values.getPath());
    }

    private static String next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing has started, so a later call shows whether a second start
        // happened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToOnboardingWithTheFetchedAds() throws Exception {
        adConfigs("{\"name\":\"splash_screen_native\",\"idAM\":\"unit-native\",\"idFB\":\"\",\"show\":true,\"adSource\":\"AM\",\"nativeType\":\"media\"},"
                + "{\"name\":\"app_open_ad\",\"idAM\":\"unit-open\",\"idFB\":\"\",\"show\":true,\"dialogShow\":false}");

        Splash splash = launch(2);

        assertEquals("unit-native", AppSetup.findAdConfig("splash_screen_native").idAM);
        // Only the two fetched items are present, while a run without a fetch keeps the eight
        // defaults.
        assertEquals(2, AppState.adConfigs.size());
        assertTrue(splash.binding.adContainer.getChildAt(0) instanceof NativeAdView);
        assertEquals(OnboardScreen.class.getName(), next());
        // The first run stores start as yes, and that value sends later runs to MainActivity.
        assertEquals("yes", AppSetup.getStoredValue(splash, "start"));
        // Ten more seconds bring no further start, so Splash leaves only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, next());
    }

    @Test
    public void returnsToTheForegroundLoadThenShowTheAppOpenAd() throws Exception {
        // ProcessLifecycleOwner starts from the manifest's startup provider, as at process start.
        Robolectric.setupContentProvider(InitializationProvider.class);
        adConfigs("{\"name\":\"app_open_ad\",\"idAM\":\"unit-open\","
                + "\"idFB\":\"\",\"show\":true,\"counter\":1,\"loadAgain\":true,\"dialogShow\":true,\"dialogTime\":1000}");
        ActivityController<Splash> launch = Robolectric.buildActivity(Splash.class).setup();
        // Four seconds lets Splash start onboarding; its AppOpenManager is kept so the ad can be
        // watched across screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppOpenManager manager = launch.get().appOpenManager;
        Intent onboarding = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        launch.pause().stop().destroy();
        ActivityController<OnboardScreen> screen = Robolectric.buildActivity(OnboardScreen.class, onboarding).setup();
        // No ad is loaded yet because the app has not left the foreground.
        assertFalse(manager.isAdAvailable());

        // The first return loads a new ad, the next shows it through the loading dialog.
        screen.pause().stop();
        // One second in the background before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());

        // Onboarding leads on to the offer and goes once the offer is in front; then a return.
        screen.pause();
        // The offer is set up before onboarding stops, so one activity stays started throughout
        // and the switch does not count as leaving the app.
        ActivityController<SubscriptionScreen> offer = Robolectric.buildActivity(SubscriptionScreen.class).setup();
        screen.stop().destroy();
        offer.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        offer.restart().resume();
        // The loading dialog shows first; with dialogTime at 1000 ms, two seconds of looper time
        // close it and the ad is used up.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void laterRunWithoutFetchGoesToMainOnTheDefaults() {
        // Marks an earlier run so Splash goes to MainActivity rather than onboarding.
        AppSetup.putStoredValue(RuntimeEnvironment.getApplication(), "start", "yes");

        Splash splash = launch(4);

        // No values file is set, so the eight built-in ad configs stay in place.
        assertEquals(8, AppState.adConfigs.size());
        assertEquals("ADMOB_APP_OPEN_UNIT_ID", AppSetup.findAdConfig("app_open_ad").idAM);
        // The default splash_screen_native is disabled.
        assertEquals(View.GONE, splash.binding.adContainer.getVisibility());
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void consentDeniedLeavesOutTheAdsAndShortensTheDelay() throws Exception {
        // Clears every static ConsentInformation field in UserMessagingPlatform by reflection, so
        // the consent library starts with no cached state.
        for (Field f : UserMessagingPlatform.class.getDeclaredFields()) {
            if (f.getType() == ConsentInformation.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();

        // Calls the consent failure callback directly with a form error, as if the consent check
        // had failed.
        new SplashHolder(splash).onConsentInfoUpdateFailure(new FormError(2, "offline"));

        // After the failure Splash waits 4000 ms, has its timeout task set and never starts ad
        // initialisation.
        assertEquals(4000L, splash.timeoutMillis);
        assertNotNull(splash.timeoutTask);
        assertFalse(splash.adInitStarted);
    }
}
