/*
 * Repeats session pings with AlarmManager. Itself a broadcast receiver registered for a
 * package-specific action, it runs the ping job each time the alarm fires. The constructor
 * registers the receiver, sets the ping job's finish callback to re-arm the alarm after
 * pingInterval seconds, and arms the first alarm after secondsFromError seconds. cancel
 * unregisters the receiver and cancels the ping job.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.concurrent.TimeUnit;

class WireguardPingAlarmJob extends BroadcastReceiver implements Job {

    private static final Logger LOGGER = Logger.create("WireguardPingAlarmJob");

    private final Context context;
    private final AlarmManager alarmManager;
    private final WireguardPingJob pingJob;

    public WireguardPingAlarmJob(
            Context context,
            WireguardPingJob pingJob,
            int pingInterval,
            int secondsFromError
    ) {
        this.context = context;


        LOGGER.debug("Schedule session ping with ttl: %d", pingInterval);
        this.pingJob = pingJob;

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        init();
        // Every finished ping arms the next alarm pingInterval seconds ahead, so the schedule is
        // chained from ping to ping, not fixed-rate.
        pingJob.setOnFinished(
                () -> scheduleNextPing(pingInterval)

        );
        // The first delay is secondsFromError as given, not pingInterval.
        scheduleNext(secondsFromError);

    }

    private String getAction(Context context) {
        // Including the package name keeps the action distinct for each app, for example
        // "a.b.wireguard.update".
        return context.getPackageName() + ".wireguard.update";
    }

    private void init() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getAction(context));
        ReceiverRegistry.register(
                context,
                this,
                intentFilter,
                false
        );
    }

    private void scheduleNextPing(int seconds) {
        scheduleNext(seconds);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(getAction(context));
        // Setting the package confines the broadcast to this app.
        intent.setPackage(context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    public void cancel() {
        LOGGER.debug("Stop pinger");
        try {
            // Unregistering a receiver that is not registered throws; it is caught and logged so
            // pingJob.cancel() still runs.
            context.unregisterReceiver(this);
        } catch (Throwable e) {
            LOGGER.error(e);
        }
        pingJob.cancel();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        pingJob.execute();
    }

    public void scheduleNext(int seconds) {
        LOGGER.debug("schedule next session ping in: %d seconds", seconds);
        scheduleNext(seconds, pendingIntent(context));
    }

    /**
     * The trigger is wall-clock now plus the delay, e.g. 290 seconds gives now + 290000 ms; below
     * API 23 a plain RTC_WAKEUP alarm is set.
     */
    private void scheduleNext(long timeInSeconds, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmApi23.setAlarm(
                    alarmManager,
                    System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeInSeconds),
                    pendingIntent
            );
        } else {
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeInSeconds),
                    pendingIntent
            );
        }
    }
}
