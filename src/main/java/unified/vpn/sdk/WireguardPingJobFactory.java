/*
 * Base for ping schedulers: a subclass implements startPingJob to start a Job that repeats pings,
 * and the final createPingJob builds the single-ping WireguardPingJob from the data source,
 * credentials, connect config and listener.
 */
package unified.vpn.sdk;

import android.content.Context;

public abstract class WireguardPingJobFactory {
    public abstract Job startPingJob(
            Context context,
            WireguardDataSource wireguardDataSource,
            VpnServiceCredentials credentials,
            WireguardConnectConfig response,
            VpnStateListener stateListener
    );

    public final WireguardPingJob createPingJob(
            WireguardDataSource wireguardDataSource,
            VpnServiceCredentials credentials,
            WireguardConnectConfig response,
            VpnStateListener stateListener
    ) {
        return new WireguardPingJob(
                credentials,
                response,
                wireguardDataSource,
                stateListener
        );
    }
}
