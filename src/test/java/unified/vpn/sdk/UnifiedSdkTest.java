/*
 * Exercises the SDK under Robolectric the way the app calls it, against a local BackendServer that
 * is started once for the whole class on a free port and serves data.json. Before each test,
 * SdkInitProvider is created so the SDK initialises as it does at process start. Every SDK call is
 * asynchronous: await hands it a Callback that stores the result or the VpnException in an
 * AtomicReference, then idles the main looper until an answer arrives, and awaitCompletion adapts
 * CompletableCallback to the same loop. Users and server rotation live in the one backend, so each
 * test uses its own carrier id.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppSetup;
import app.core.AppState;
import backend.BackendServer;

/**
 * The app's SDK calls, made as the app makes them, against the partner backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedSdkTest {

    /**
     * The same file the backend serves; the first test parses it again so its expectations follow
     * the data rather than fixed values.
     */
    private static final File DATA = new File("stubs/backend/data.json");
    /**
     * Shared by every test in the class, so logged-in users and the per-location server counters
     * carry over from one test to the next.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the OS pick a free port; backendUrl reads the real port back through
        // getPort.
        backend = BackendServer.start(0, DATA);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * What Android does as the process starts: create the manifest's providers.
     */
    @Before
    public void startSdk() {
        Robolectric.setupContentProvider(SdkInitProvider.class);
    }

    private static String backendUrl() {
        return "http://127.0.0.1:" + backend.getPort();
    }

    /**
     * Builds an SDK instance for one carrier id, with backend URLs added in the order given; the
     * order matters where a dead URL is placed before a live one.
     */
    private static UnifiedSdk sdk(String carrier, String... urls) {
        ClientInfo.Builder client = ClientInfo.newBuilder().carrierId(carrier);
        for (String url : urls) {
            client.addUrl(url);
        }
        return UnifiedSdk.getInstance(client.build(), UnifiedSdkConfig.newBuilder().build());
    }

    /**
     * Runs the call and the main looper (where callbacks arrive) until the callback answers:
     * the result, or the VpnException.
     */
    private static Object await(Consumer<Callback<Object>> call) throws InterruptedException {
        // Holds whichever answer arrives first; null means no answer yet.
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new Callback<Object>() {
            @Override
            public void success(Object result) {
                answer.set(result);
            }

            @Override
            public void failure(VpnException e) {
                answer.set(e);
            }
        });
        // Bounded at 1000 rounds of about 10 ms each, so roughly 10 s; on timeout null is returned
        // and the caller's assertion fails. A success with a null result cannot be told apart from
        // no answer, so such a call waits out the full bound.
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            // Idling runs the main-looper tasks queued so far, which is where the callbacks are
            // delivered; the sleep gives the SDK's background HTTP work time to finish between
            // rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    private static Object awaitCompletion(Consumer<CompletableCallback> call) throws InterruptedException {
        // complete becomes success("complete") and error becomes failure, so a start or stop
        // yields either the string "complete" or the VpnException.
        return await(cb -> call.accept(new CompletableCallback() {
            @Override
            public void complete() {
                cb.success("complete");
            }

            @Override
            public void error(VpnException e) {
                cb.failure(e);
            }
        }));
    }

    @Test
    public void loginLocationsTrafficStartStatusStop() throws Exception {
        // The test assumes the first location in the file is the German one, with country label de
        // and at least one server.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(DATA.toPath()))).getAsJsonObject();
        JsonObject germany = data.getAsJsonArray("locations").get(0).getAsJsonObject();
        JsonObject server = germany.getAsJsonArray("servers").get(0).getAsJsonObject();

        // The app's start-up: transports, client, notification and logging from the stored host.
        Context context = RuntimeEnvironment.getApplication();
        AppSetup.putStoredValue(context, "vpn_host", backendUrl());
        AppSetup.putStoredValue(context, "vpn_carrier_id", "job");
        AppSetup.initSdk(context);
        UnifiedSdk sdk = UnifiedSdk.getInstance();
        // initSdk keeps the instance it built in AppState.sdk; assertSame checks that the app and
        // UnifiedSdk.getInstance() refer to the same object.
        assertSame(AppState.sdk, sdk);

        // The raw Callback cast lets the single Callback<Object> helper stand in for every typed
        // callback the backend methods expect.
        assertTrue(await(cb -> sdk.getBackend().login(AuthMethod.anonymous(), (Callback) cb)) instanceof User);
        List<Location> locations = ((AvailableLocations) await(cb -> sdk.getBackend()
                .locations(ConnectionType.HYDRA_TCP, (Callback) cb))).getLocations();
        // The locations endpoint returns every location in the file with its servers removed, so
        // the two counts match.
        assertEquals(data.getAsJsonArray("locations").size(), locations.size());
        assertEquals(germany.get("name").getAsString(), locations.get(0).getName());
        assertEquals("de", locations.get(0).getLabels().getCountry());
        RemainingTraffic traffic = (RemainingTraffic) await(cb -> sdk.getBackend().remainingTraffic((Callback) cb));
        assertFalse(traffic.isUnlimited());
        // isUnlimited is false only when the plan's unlimited flag in the data file is false; the
        // backend then reports traffic_limit unchanged.
        assertEquals(data.getAsJsonObject("plan").get("traffic_limit").getAsLong(), traffic.getTrafficLimit());

        SessionConfig session = new SessionConfig.Builder().withReason("m_ui").withTransport("hydra")
                .withLocation(germany.get("name").getAsString())
                .withFireshieldConfig(new FireshieldConfig.Builder().addService("ip")
                        .addCategory(FireshieldCategory.Builder.bypass("safeCategory"))
                        .addCategoryRule(FireshieldCategoryRule.Builder.fromDomains("safeCategory", Collections.singletonList("example.com")))
                        .build())
                .addDnsRule(TrafficRule.dns().bypass().fromDomains(Collections.singletonList("example.com"))).build();
        // The location is matched by exact name on the backend; start completes only after
        // credentials have been fetched for it.
        assertEquals("complete", awaitCompletion(cb -> sdk.getVpn().start(session, cb)));
        assertEquals(VpnState.CONNECTED, await(cb -> UnifiedSdk.getVpnState((Callback) cb)));
        SessionInfo info = (SessionInfo) await(cb -> UnifiedSdk.getStatus((Callback) cb));
        // This is the first provide for Germany on this backend (the Atlantis test fails before
        // any server is picked), so the rotation counter goes from 0 to 1, the index is 1 - 1 = 0,
        // and 0 % size selects the file's first server.
        CredentialsServer connected = info.getCredentials().getServers().get(0);
        assertEquals(server.get("address").getAsString(), connected.getAddress());
        assertEquals("de", connected.getCountry());

        assertEquals("complete", awaitCompletion(cb -> sdk.getVpn().stop("m_ui", cb)));
        assertEquals(VpnState.IDLE, await(cb -> UnifiedSdk.getVpnState((Callback) cb)));
    }

    @Test
    public void unknownLocationFailsTheStartWithTheBackendsResult() throws Exception {
        // The own carrier id gives this test a separate user on the shared backend.
        UnifiedSdk sdk = sdk("invalid", backendUrl());
        await(cb -> sdk.getBackend().login(AuthMethod.anonymous(), (Callback) cb));
        // No location is named Atlantis, so the backend answers HTTP 400 with result INVALID; the
        // SDK passes that result code on in a RequestException and the VPN remains IDLE.
        Object error = awaitCompletion(cb -> sdk.getVpn().start(
                new SessionConfig.Builder().withTransport("hydra").withLocation("Atlantis").build(), cb));
        // Any other kind of answer makes this cast throw, which also fails the test.
        assertEquals("INVALID", ((RequestException) error).getResult());
        assertEquals(VpnState.IDLE, await(cb -> UnifiedSdk.getVpnState((Callback) cb)));
    }

    @Test
    public void callsBeforeLoginAreNotAuthorizedWithoutFailingTheUrl() throws Exception {
        UnifiedSdk sdk = sdk("nologin", backendUrl());
        // Without a login no access_token is sent and the backend answers 401 NOT_AUTHORIZED,
        // which the SDK reports as NotAuthorizedException.
        assertTrue(await(cb -> sdk.getBackend().remainingTraffic((Callback) cb)) instanceof NotAuthorizedException);
        // The URL did answer, so it must not be recorded as failed.
        assertFalse(DepsLocator.instance().provide(ReportUrlPrefs.class).isFailed(backendUrl()));
    }

    @Test
    public void aBackendUrlThatFailsIsLeftForTheNextOne() throws Exception {
        String dead;
        // Binding port 0 and closing the socket right away leaves a local port on which nothing
        // listens, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // The dead URL comes first; login must still reach the live one, after which only the dead
        // URL is marked failed.
        UnifiedSdk sdk = sdk("rotate", dead, backendUrl());
        assertTrue(await(cb -> sdk.getBackend().login(AuthMethod.anonymous(), (Callback) cb)) instanceof User);
        assertTrue(DepsLocator.instance().provide(ReportUrlPrefs.class).isFailed(dead));
        assertFalse(DepsLocator.instance().provide(ReportUrlPrefs.class).isFailed(backendUrl()));
    }

    @Test
    public void aHostThatIsNoUrlOrDoesNotAnswerFailsTheCall() throws Exception {
        // "xxx" cannot be parsed as a URL; the failure arrives through the callback as a
        // NetworkException rather than being thrown.
        assertTrue(await(cb -> sdk("nohost", "xxx").getBackend().login(AuthMethod.anonymous(), (Callback) cb))
                instanceof NetworkException);
        String dead;
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // With only a dead URL there is nothing to fall back to, so login fails with
        // NetworkException as well.
        assertTrue(await(cb -> sdk("down", dead).getBackend().login(AuthMethod.anonymous(), (Callback) cb))
                instanceof NetworkException);
    }

    /** A device in Tokyo reads a backend time that ends in Z as UTC. */
    @Test
    public void aUtcTimeFromTheBackendReadsTheSameInAnotherZone() {
        // The known patterns are shared static formats, so their zones are saved here and restored
        // in the finally block for the rest of the JVM.
        List<TimeZone> zones = new ArrayList<>();
        for (SimpleDateFormat format : GsonParser.knownPatterns) {
            zones.add(format.getTimeZone());
            format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        }
        try {
            SubscriberEntity subscriber = new GsonParser().parse("{\"registration_time\":\"2024-01-01T10:00:00Z\"}", SubscriberEntity.class);
            // 2024-01-01T00:00:00Z is 1704067200 s, and adding 10 h (36000 s) gives 1704103200000
            // ms; reading the time as Tokyo local time would give 9 h less, 1704070800000.
            assertEquals(1704103200000L, subscriber.getRegistrationTime().getTime());
        } finally {
            // Restores by index, which relies on knownPatterns keeping the same order during the
            // test.
            for (int i = 0; i < zones.size(); i++) {
                GsonParser.knownPatterns.get(i).setTimeZone(zones.get(i));
            }
        }
    }
}
