/*
 * Checks, through Robolectric's shadow NotificationManager, what the SDK's state notification
 * shows. Before each test, SdkInitProvider is created. The first test runs the app's start-up
 * against its own local BackendServer, records the notification text at each state event and each
 * traffic event on the event bus, logs in, starts and stops a hydra session to Germany, and pushes
 * the shadow clock forward to see a traffic update. The second test posts the connecting
 * sub-states directly on the bus. waitFor returns silently when its bound is reached, so it is the
 * assertions that catch a timeout.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.core.AppSetup;
import backend.BackendServer;
import free.vpn.master.proxy.hotspot.vpnforpubg.R;

/**
 * The VPN notification that the SDK keeps posted while the VPN runs.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnNotificationTest {

    /**
     * Taken before the provider is created so that every lookup goes through the same Robolectric
     * application.
     */
    private Context context;

    @Before
    public void startSdk() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SdkInitProvider.class);
    }

    private Notification shown() {
        // Looks the notification up by the SDK's state id; the result is null when nothing is
        // posted under that id, as happens after the VPN stops.
        return shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(UnifiedSDKNotificationService.NOTIFICATION_ID_STATE);
    }

    private String shownText() {
        Notification notification = shown();
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * Runs the main looper (where callbacks arrive) until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // About 10 s at most; the loop also ends early once the condition holds, and it never
        // throws.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Object await(AtomicReference<Object> answer) throws InterruptedException {
        // A null answer makes await wait out the whole bound and return null.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private static CompletableCallback into(AtomicReference<Object> answer) {
        return new CompletableCallback() {
            @Override
            public void complete() {
                answer.set("complete");
            }

            @Override
            public void error(VpnException e) {
                answer.set(e);
            }
        };
    }

    @Test
    public void connectingShowsTheStateAndTrafficUntilDisconnected() throws Exception {
        // Port 0 picks a free port; the finally block stops the server even when an assertion
        // fails.
        BackendServer backend = BackendServer.start(0, new File("stubs/backend/data.json"));
        try {
            AppSetup.putStoredValue(context, "vpn_host", "http://127.0.0.1:" + backend.getPort());
            AppSetup.putStoredValue(context, "vpn_carrier_id", "notification");
            AppSetup.initSdk(context);
            // What the notification shows as each state reaches the bus (the service is ahead of
            // this listener), and the tunnel's traffic reports.
            List<String> shownOnState = new CopyOnWriteArrayList<>();
            List<VpnTrafficEvent> traffic = new CopyOnWriteArrayList<>();
            EventBus bus = UnifiedSdkGlobal.getInstance().eventBus;
            bus.register(event -> {
                if (event instanceof VpnStateEvent) {
                    shownOnState.add(shownText());
                } else if (event instanceof VpnTrafficEvent) {
                    traffic.add((VpnTrafficEvent) event);
                }
            });
            AtomicReference<Object> login = new AtomicReference<>();
            UnifiedSdk.getInstance().getBackend().login(AuthMethod.anonymous(), new Callback<User>() {
                @Override
                public void success(User user) {
                    login.set(user);
                }

                @Override
                public void failure(VpnException e) {
                    login.set(e);
                }
            });
            assertTrue(await(login) instanceof User);

            AtomicReference<Object> started = new AtomicReference<>();
            UnifiedSdk.getInstance().getVpn().start(new SessionConfig.Builder().withReason("m_ui")
                    .withTransport("hydra").withLocation("Germany").build(), into(started));
            assertEquals("complete", await(started));
            // After start, two states (connecting, then connected) and one traffic report with
            // zero bytes are expected.
            waitFor(() -> shownOnState.size() == 2 && traffic.size() == 1);
            Notification connected = shown();
            assertEquals("vpn", connected.getChannelId());
            assertEquals(context.getString(R.string.app_name),
                    connected.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Connecting\u2026", shownOnState.get(0));
            // Two spaces separate the state from each direction, and each direction shows the
            // total followed by the rate in brackets.
            assertEquals("Connected  \u2193 0 B (0 B/s)  \u2191 0 B (0 B/s)", shownOnState.get(1));
            assertEquals(0, traffic.get(0).getRx());

            // The tunnel reports traffic a while later; the next timer tick shows it.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            // 4000 bytes received and 2000 sent are posted directly on the bus, as a tunnel report
            // would arrive.
            bus.post(new VpnTrafficEvent(4000, 2000));
            // 4000 bytes is shown as 4.0 kB, so units are counted in thousands; a 1024 base would
            // give 3.9.
            waitFor(() -> shownText().contains("4.0 kB"));
            // Only totals are checked exactly, because the rate in brackets depends on elapsed
            // time; the message argument prints the actual text on failure.
            assertTrue(shownText(), shownText().startsWith("Connected  \u2193 4.0 kB (") && shownText().contains("\u2191 2.0 kB ("));

            AtomicReference<Object> stopped = new AtomicReference<>();
            UnifiedSdk.getInstance().getVpn().stop("m_ui", into(stopped));
            assertEquals("complete", await(stopped));
            // The third state after stop is recorded, and by then the notification has been
            // removed, so shown() returns null.
            waitFor(() -> shownOnState.size() == 3);
            assertNull(shown());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theConnectingStatesShowAsOne() throws Exception {
        // The service has taken the first state (a state query queued after its own has answered).
        UnifiedSdkGlobal.getInstance().remoteVpn.getState().waitForCompletion();
        // This test skips the app's start-up, so it provides the notification title and channel
        // itself.
        UnifiedSdk.update(SdkNotificationConfig.newBuilder().title("VPN").channelId("vpn").build());
        EventBus bus = UnifiedSdkGlobal.getInstance().eventBus;
        List<String> shownTexts = new ArrayList<>();
        for (VpnState state : Arrays.asList(VpnState.CONNECTING_PERMISSIONS, VpnState.CONNECTING_CREDENTIALS, VpnState.CONNECTING_VPN)) {
            // shownText is read right after each call without idling the looper, so the test
            // relies on notifyListeners reaching the service before it returns.
            bus.notifyListeners(new VpnStateEvent(state));
            shownTexts.add(shownText());
        }
        // All three connecting sub-states show the same text.
        assertEquals(Arrays.asList("Connecting\u2026", "Connecting\u2026", "Connecting\u2026"), shownTexts);
    }
}
