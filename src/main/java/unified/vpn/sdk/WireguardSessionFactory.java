/*
 * Builds WireguardSession instances. The binary API, the scheduled executor and the data source
 * are held here and shared by every session, so each create call supplies only the values for one
 * connection.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

import wgconfig.WgConfig;

public class WireguardSessionFactory {

    private final BinaryApi binaryApi;
    private final ScheduledExecutorService executorService;
    private final WireguardDataSource dataSource;

    public WireguardSessionFactory(
            BinaryApi binaryApi,
            ScheduledExecutorService executorService,
            WireguardDataSource dataSource
    ) {
        this.binaryApi = binaryApi;
        this.executorService = executorService;
        this.dataSource = dataSource;
    }

    public WireguardSession create(
            @NonNull WireguardConnectConfig connectResponse,
            WgConfig wireguardConfig,
            VpnServiceCredentials credentials,
            WireguardSettings settings,
            Job pingJob,
            ParcelFileDescriptor tunnelFileDescriptor,
            VpnStateListener vpnStateListener,
            TrafficListener trafficListener
    ) {
        // The constructor's parameter order differs from create's: settings comes before
        // credentials, and the traffic listener before the state listener, so the arguments are
        // reordered here.
        return new WireguardSession(connectResponse,
                wireguardConfig,
                settings,
                credentials,
                dataSource,
                pingJob,
                binaryApi,
                executorService,
                tunnelFileDescriptor,
                trafficListener,
                vpnStateListener);
    }

}
