/*
 * Drives MainActivity under Robolectric against a local BackendServer started on a free port. The
 * server's address reaches the app through a remote-config JSON file named by the
 * firebase.remoteconfig.file system property. setUp resets static AppState so no ad, queued action
 * or counter carries over between tests. Each test then waits for asynchronous results with
 * waitFor, which polls a condition while advancing the main looper. signedIn waits until ads are
 * allowed and the traffic label has text, and the connect and server-change tests need that before
 * they tap. tearDown stops any VPN session, drains the looper, stops the server and clears the
 * property.
 */
package ix.proxy.vpnforgames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ads.InterstitialLoader;
import app.core.AppSetup;
import app.core.AppState;
import app.ui.handlers.UnitAction;
import backend.BackendServer;
import com.google.firebase.messaging.FirebaseMessaging;
import free.vpn.master.proxy.hotspot.vpnforpubg.R;
import holders.ServerLists;
import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.SdkInitProvider;
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory, so the fixed names data.json and
     * remote-config.json never collide across tests; newFile throws if a name already exists, so
     * backend can run only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null in tests that never call backend, such as the sign-in failure test, and tearDown
     * checks it before stopping.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Creates the VPN SDK's init provider by hand before any activity is built, as the app
        // would at process start.
        Robolectric.setupContentProvider(SdkInitProvider.class);
        // These statics live for the whole JVM, so clearing them keeps an interstitial, pending
        // action or ad config from one test out of the next; the counter starts at -1, and the
        // interstitial test sets 0 itself.
        AppState.interstitialLoader = null;
        AppState.pendingAction = null;
        AppState.actionsSinceInterstitial = -1;
        AppState.adConfigs.clear();
    }

    @After
    public void tearDown() {
        // Stops the VPN only if the SDK was created, then idles the looper so the posted stop work
        // runs before the server goes away.
        if (AppState.sdk != null) AppState.sdk.getVpn().stop("test", CompletableCallback.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        if (backend != null) backend.stop();
        System.clearProperty("firebase.remoteconfig.file");
    }

    /** Starts the backend stand-in with the data file and points remote config's vpn_ids at it. */
    private void backend(String data) throws Exception {
        File file = tmp.newFile("data.json");
        Files.writeString(file.toPath(), data);
        // Port 0 lets the server pick a free port, which getPort reads back for the config URL.
        backend = BackendServer.start(0, file);
        File config = tmp.newFile("remote-config.json");
        // The config's vpn_ids lists this one loopback host with carrier test, and that entry is
        // how sign-in finds the server.
        Files.writeString(config.toPath(), "{\"vpn_ids\":{\"vpn\":[{\"host\":\"http://127.0.0.1:" + backend.getPort()
                + "\",\"carrier\":\"test\"}]}}");
        System.setProperty("firebase.remoteconfig.file", config.getPath());
    }

    private static String data() throws Exception {
        // The relative path resolves against the working directory, so the tests must run from the
        // directory that holds stubs/.
        return Files.readString(new File("stubs/backend/data.json").toPath());
    }

    private static MainActivity signedIn(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.setup().get();
        // Waiting on both signals keeps the tests from tapping connect before sign-in has filled
        // the screen.
        waitFor(() -> activity.adsAllowed && text(activity, R.id.traffic_limit).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails after 20 s of real time; each round sleeps about 20 ms so background threads such
        // as HTTP calls can progress, then advances looper time by 100 ms, so a 1 s posted delay
        // needs ten rounds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void signsInShowsTrafficConnectsAndDisconnects() throws Exception {
        backend(data());
        MainActivity activity = signedIn(Robolectric.buildActivity(MainActivity.class));
        assertEquals("Used 0Mb of 512Mb", text(activity, R.id.traffic_limit));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("Notification_VPN"));
        // The server lists fill separately from sign-in, so the test waits for the three VIP
        // entries before counting all eight.
        waitFor(() -> ServerLists.vipList.size() == 3);
        assertEquals(8, ServerLists.allList.size());
        assertEquals("sg", ServerLists.vipList.get(0).Flag);

        // A successful connect shows the connected status, the fixture's IP and country, and
        // starts VpnConnectedActivity with status Connected.
        activity.findViewById(R.id.connector).performClick();
        waitFor(() -> activity.connected && text(activity, R.id.ip).length() > 0);
        assertEquals(activity.getString(R.string.connected), text(activity, R.id.status));
        assertEquals("203.0.113.10", text(activity, R.id.ip));
        assertEquals("Germany", text(activity, R.id.name));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(VpnConnectedActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Connected", result.getStringExtra("status"));

        // Tapping the animation view while connected disconnects, and the IP text is cleared.
        activity.findViewById(R.id.animation).performClick();
        waitFor(() -> !activity.connected);
        assertEquals(activity.getString(R.string.not_connected), text(activity, R.id.status));
        assertEquals("", text(activity, R.id.ip));
    }

    @Test
    public void serverChangeWhileConnectedReconnectsThere() throws Exception {
        backend(data());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = signedIn(controller);
        activity.findViewById(R.id.connector).performClick();
        waitFor(() -> "203.0.113.10".equals(text(activity, R.id.ip)));

        // Writing Server_Country and Server_Flag by hand stands for a choice on the picker; pause
        // then resume makes the activity pick up the new server and reconnect while it stays
        // connected.
        activity.findViewById(R.id.server).performClick();
        AppSetup.putStoredValue(activity, "Server_Country", "France");
        AppSetup.putStoredValue(activity, "Server_Flag", "fr");
        controller.pause().resume();
        waitFor(() -> "203.0.113.14".equals(text(activity, R.id.ip)));
        assertEquals("France", text(activity, R.id.name));
        assertTrue(activity.connected);
    }

    @Test
    public void unlimitedPlanShowsUnlimitedTraffic() throws Exception {
        // The text replace needs the exact spacing of "unlimited": false in data.json; with any
        // other spacing the plan stays limited.
        backend(data().replace("\"unlimited\": false", "\"unlimited\": true"));
        MainActivity activity = signedIn(Robolectric.buildActivity(MainActivity.class));
        assertEquals("Unlimited Available", text(activity, R.id.traffic_limit));
    }

    @Test
    public void tapBeforeSignInToastsAndFailedSignInStillUnlocks() throws Exception {
        // Only create has run, so sign-in has not started yet and the tap just shows the wait
        // toast.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.connector).performClick();
        assertEquals("Logging To Vpn Please Wait...", ShadowToast.getTextOfLatestToast());
        // No remote config file: the fetch fails, sign-in to the stored default host fails too.
        controller.start().resume().visible();
        // adsAllowed becomes true and the loading view hides even when both the fetch and sign-in
        // fail, so the screen is not left locked.
        waitFor(() -> activity.adsAllowed);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void connectInterstitialShowsOnConfiguredCountThenOpensConnectedScreen() throws Exception {
        // No server is started; the activity only hosts the ad, and the
        // connect_disconnect_interstitial config added next is the one showConnectInterstitial
        // reads.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.adConfigs.add(new RemoteConfig("connect_disconnect_interstitial", "unit", "", "", true, 1, "AM", false, 0, false));
        InterstitialLoader loader = AppState.interstitialLoader = new InterstitialLoader();
        loader.loadAdMob(activity, "unit", UnitAction.EIGHT, UnitAction.NINE);
        // Idling lets the AdMob load finish, so adMobInterstitial holds an ad before the counter
        // is set.
        shadowOf(Looper.getMainLooper()).idle();
        AppState.actionsSinceInterstitial = 0;

        // At count 0 the first call opens the connected screen directly and keeps the loaded ad.
        MainActivity.showConnectInterstitial(activity, "Connected");
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(loader.adMobInterstitial);

        // The second call starts nothing at once; once the looper runs, the ad is used up and the
        // connected screen opens with the status extra.
        MainActivity.showConnectInterstitial(activity, "Connected");
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loader.adMobInterstitial);
        assertEquals("Connected", shadowOf(activity).getNextStartedActivity().getStringExtra("status"));
    }
}
