/*
 * Responds to losing the remote VPN service. Unless the VPN was idle, it schedules a restart two
 * seconds later. The return value tells whether a restart was scheduled.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RemoteVpnListenerImpl implements RemoteVpnListener {
    private static final long DEFAULT_RECONNECT_DELAY_SECONDS = 2;

    /**
     * A single thread runs the scheduled restarts one at a time, in the order their delays expire.
     */
    @NonNull
    private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();

    @Override
    public boolean onServiceDisconnected(@NonNull RemoteVpn vpn, @NonNull VpnState state) {
        if (state != VpnState.IDLE) {
            executorService.schedule(
                    () -> reconnect(vpn),
                    DEFAULT_RECONNECT_DELAY_SECONDS,
                    TimeUnit.SECONDS
            );
        }
        return state != VpnState.IDLE;
    }

    private void reconnect(final RemoteVpn remoteVpn) {
        // The restart uses a random UUID as its reason, an empty transport, and null policy and
        // bundle. If it fails, the VPN is stopped with a fixed reason and no callback.
        remoteVpn.startVpn(UUID.randomUUID().toString(), "", null, null, new CompletableCallback() {
            @Override
            public void complete() {
            }

            @Override
            public void error(@NonNull VpnException e) {
                remoteVpn.stopVPN("Force startVpn from bg", null);
            }
        });
    }
}
