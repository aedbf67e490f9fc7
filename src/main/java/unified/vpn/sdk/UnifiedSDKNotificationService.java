/*
 * Listens on the event bus for VPN state, traffic and notification-update events and pushes a
 * freshly built Notification to the remote daemon. State events reset the traffic counters when
 * the service was idle, and start a fixed-rate timer once connected that rebuilds the notification
 * while the state stays CONNECTED. Traffic events are sampled at most about once per second,
 * storing totals and per-sample deltas that prepareNotification turns into a per-second rate. All
 * shared fields are guarded by this instance's monitor, which the timer task also takes.
 */
package unified.vpn.sdk;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import bolts.Task;

class UnifiedSDKNotificationService implements BusListener {

    private final Logger logger = Logger.create("NotificationManager");
    public static final int NOTIFICATION_ID_STATE = 3333;
    /**
     * Minimum gap between accepted traffic samples; the check is strictly greater than 1000 ms.
     */
    public static final long NOTIFICATION_UPDATE_SECONDS = 1;
    /**
     * Period of the TrafficSpeedRunnable timer while connected.
     */
    public static final long TRAFFIC_UPDATE_SECONDS = 2;
    private final Context context;
    private final UnifiedSdkConfigSource configSource;
    private final NotificationDelegate notificationDelegate;
    private NotificationDelegate fallbackDelegate;
    private final RemoteDaemonService daemonService;
    private final ScheduledExecutorService scheduledExecutorService;
    private VpnState currentState = VpnState.IDLE;

    /**
     * Totals from the latest accepted sample, their deltas from the previous one, the elapsed
     * milliseconds between the two samples, and the elapsedRealtime of the last one.
     */
    long trafficRx;
    long trafficRxDiff;
    long trafficRxLast;
    long trafficTx;
    long trafficTxDiff;
    long trafficTxLast;
    long trafficTimeDiff;
    long trafficTimeLast;
    /**
     * Non-null only while the traffic timer is scheduled; it is cancelled and cleared when a state
     * event arrives while idle.
     */
    ScheduledFuture<?> timerFuture;

    public UnifiedSDKNotificationService(
            Context context,
            EventBus bus,
            UnifiedSdkConfigSource configSource,
            NotificationDelegate delegate,
            NotificationDelegate fallbackDelegate,
            RemoteDaemonService daemonService,
            ScheduledExecutorService scheduledExecutorService) {
        this.context = context;
        this.configSource = configSource;
        this.notificationDelegate = delegate;
        this.fallbackDelegate = fallbackDelegate;
        this.daemonService = daemonService;
        this.scheduledExecutorService = scheduledExecutorService;
        // Registration happens in the constructor, so events can reach onReceiveEvent as soon as
        // the object exists.
        bus.register(this);
    }

    /**
     * Blocks the calling thread until the config task completes, then sends the notification to
     * the daemon as message 512 under "arg:notification"; the daemon's reply is ignored.
     */
    private synchronized void manageNotification(VpnState state) throws InterruptedException {
        Task<SdkNotificationConfig> configTask = readConfig();
        configTask.waitForCompletion();
        Notification notification = prepareNotification(configTask.getResult(), state);
        Bundle extra = new Bundle();
        extra.putParcelable("arg:notification", notification);

        logger.debug("sendMessageToDaemon %s", notification);
        daemonService.sendMessageToDaemon(512, extra, new DaemonCallback.Stub() {
            @Override
            public void onComplete(Bundle callbackParams) {

            }
        });
    }

    /**
     * Collapses the three connecting sub-states into CONNECTING_VPN, so the delegate sees a single
     * connecting state.
     */
    private VpnState mapState(VpnState state) {
        if (state == VpnState.CONNECTING_PERMISSIONS
                || state == VpnState.CONNECTING_CREDENTIALS
                || state == VpnState.CONNECTING_VPN) {
            return VpnState.CONNECTING_VPN;
        }
        return state;
    }

    private Notification prepareNotification(
            final SdkNotificationConfig config,
            final VpnState state) {
        synchronized (this) {
            logger.debug("manageNotification: state %s", state.toString());
            VpnState buildState = mapState(state);
            // Rate is delta over whole seconds: a 3,000,000 byte delta over 2500 ms truncates to 2
            // seconds and gives 1,500,000 per second; max(1, …) keeps a zero trafficTimeDiff from
            // dividing by zero, and abs turns a falling counter into a positive rate.
            long rx = Math.abs(trafficRxDiff / Math.max(1, TimeUnit.MILLISECONDS.toSeconds(trafficTimeDiff)));
            long tx = Math.abs(trafficTxDiff / Math.max(1, TimeUnit.MILLISECONDS.toSeconds(trafficTimeDiff)));
            return notificationDelegate.create(context, config, buildState, trafficRx, trafficTx, rx, tx, fallbackDelegate);
        }
    }

    private Task<SdkNotificationConfig> readConfig() {
        return configSource.loadNotification();
    }

    @Override
    public void onReceiveEvent(Object sender) {
        try {
            if (sender instanceof NotificationUpdateEvent) {
                manageNotification(currentState);
            }

            if (sender instanceof VpnStateEvent) {
                VpnStateEvent event = (VpnStateEvent) sender;
                VpnState newState = event.getVpnState();
                logger.debug("VpnState event %s", newState);
                synchronized (this) {
                    // When counters were reset while idle, the check only looks at the previous
                    // state, so they are cleared for any new state.
                    if (currentState == VpnState.IDLE && newState == VpnState.DISCONNECTING) {
                        // ignore disconnecting while idle
                        return;
                    }
                    if (currentState == VpnState.IDLE) {
                        // if new first start or restart,
                        // then reset traffic counter
                        trafficRx = 0;
                        trafficTx = 0;
                        trafficRxDiff = 0;
                        trafficTxDiff = 0;
                        trafficRxLast = 0;
                        trafficTxLast = 0;
                        trafficTimeLast = 0;
                        // stop traffic update timer if not used
                        if (timerFuture != null) {
                            timerFuture.cancel(true);
                            timerFuture = null;
                        }
                    }
                    // Only one timer per session, because timerFuture stays set until the next
                    // event received while idle; the zero delay makes the first tick run at once.
                    if (newState == VpnState.CONNECTED && timerFuture == null) {
                        // start traffic update timer once vpn is connected
                        timerFuture = scheduledExecutorService.scheduleAtFixedRate(new TrafficSpeedRunnable(),
                                0,
                                TRAFFIC_UPDATE_SECONDS,
                                TimeUnit.SECONDS);
                    }
                    currentState = newState;
                }
                // Uses newState rather than re-reading currentState, so each state event produces
                // a notification for exactly that state.
                manageNotification(newState);
            }

            if (sender instanceof VpnTrafficEvent) {
                VpnTrafficEvent event = (VpnTrafficEvent) sender;
                synchronized (this) {
                    // elapsedRealtime is monotonic, so wall-clock changes cannot skew the
                    // interval; on the first event trafficTimeLast is 0, so the check passes.
                    long now = SystemClock.elapsedRealtime();
                    long diff = now - trafficTimeLast;

                    // update traffic counter once per second
                    if (diff > TimeUnit.SECONDS.toMillis(NOTIFICATION_UPDATE_SECONDS)) {
                        trafficRx = event.getRx();
                        trafficTx = event.getTx();
                        // Example: a new rx total of 10,000 after a previous 4,000 gives a delta
                        // of 6,000 for this interval.
                        trafficRxDiff = trafficRx - trafficRxLast;
                        trafficTxDiff = trafficTx - trafficTxLast;
                        trafficTimeLast = now;
                        trafficTimeDiff = diff;
                        trafficRxLast = trafficRx;
                        trafficTxLast = trafficTx;
                        logger.debug("Traffic update diff rx: %d tx: %d for %d",
                                trafficRxDiff, trafficTxDiff, trafficTimeDiff);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including interruption while waiting for the config, is only logged, so
            // one bad event does not stop later dispatches.
            logger.error(e);
        }
    }

    /**
     * Timer task that checks the state under the service monitor, so a tick that races a
     * disconnect sees the new state and skips the rebuild.
     */
    public class TrafficSpeedRunnable implements Runnable {
        @Override
        public void run() {
            synchronized (UnifiedSDKNotificationService.this) {
                if (currentState == VpnState.CONNECTED) {
                    try {
                        manageNotification(currentState);
                    } catch (InterruptedException e) {
                        logger.error(e);
                    }
                }
            }
        }
    }
}
