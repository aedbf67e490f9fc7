/*
 * Connects the VPN through WireGuard. onStartVpn asks the data source for a connect config, and
 * its continuation starts a ping job, builds the WireGuard config and VPN parameters, and opens
 * the tun descriptor. It then creates a session and starts it. The listener built per connection
 * turns session states into connected or disconnected notifications and records the server address
 * as the latest success or failure. getConnectionStatus reports those records. onStopVpn stops the
 * session and drops it.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import connect.ConnectToken;
import wgconfig.WgConfig;

public class WireguardTransport extends VpnTransport {

    static final Logger LOGGER = Logger.create("WireguardTransport");

    /**
     * Used as the default report interval in seconds when the custom params carry no settings.
     */
    static final int DEFAULT_PING_GAP = 10;
    static final int DEFAULT_LONG_PING_MINUTES = 15;
    public static final String KEY_WIREGUARD_SETTINGS = "wireguard:settings";

    private final WireguardDataSource api;
    private final WireguardSessionFactory sessionFactory;
    private final WireguardPingJobFactoryProvider pingJobFactoryProvider;
    private final WireguardConfigFactory configFactory;
    private final Context context;
    /**
     * successInfo and failInfo each hold at most one entry, the most recent address, because every
     * add is preceded by clear.
     */
    private final List<IpsInfo> successInfo = new ArrayList<>();
    private final List<IpsInfo> failInfo = new ArrayList<>();

    /**
     * Replaced by initCustomParams on each start whose custom params contain the settings key;
     * otherwise the previous value stays.
     */
    private WireguardSettings wireguardSettings = new WireguardSettings(DEFAULT_PING_GAP);

    private WireguardSession session;
    /**
     * A random id until a connect response supplies the real session id.
     */
    private String sessionId = UUID.randomUUID().toString();

    /**
     * wg-quick text of the most recent built config; performBundleOperation hands it out for
     * operation 1.
     */
    String lastConfig = "";

    public WireguardTransport(Context context,
                              WireguardDataSource api,
                              WireguardSessionFactory sessionFactory,
                              WireguardConfigFactory configFactory,
                              WireguardPingJobFactoryProvider pingJobFactoryProvider,
                              VpnTunFactory vpnTunFactory,
                              TransportErrorCollector errorCollector) {
        super(vpnTunFactory, errorCollector);
        this.context = context;
        this.api = api;
        this.sessionFactory = sessionFactory;
        this.configFactory = configFactory;
        this.pingJobFactoryProvider = pingJobFactoryProvider;
    }

    public static final String TRANSPORT_ID = "wireguard";

    private void addConnectedInfo(String connectedIp) {
        successInfo.clear();
        successInfo.add(new IpsInfo("", Collections.singletonList(connectedIp)));
    }

    private void addFailInfo(String failedIp) {
        failInfo.clear();
        failInfo.add(new IpsInfo("", Collections.singletonList(failedIp)));
    }

    /**
     * The returned listener captures the connect address, so every success or failure record names
     * the server of this connection.
     */
    private VpnStateListener buildVpnStateListener(String connectIp) {
        return new VpnStateListener() {
            @Override
            public void vpnStateChanged(@NonNull VpnState vpnState) {
                if (vpnState == VpnState.CONNECTED) {
                    addConnectedInfo(connectIp);
                    notifyConnected();

                } else if (vpnState == VpnState.IDLE) {
                    addFailInfo(connectIp);
                    // Reaching IDLE counts as a disconnect with error code -101 and no cause.
                    notifyDisconnected(new WireguardTransportException(-101, null));
                }
            }

            @Override
            public void vpnError(@NonNull VpnException e) {
                addFailInfo(connectIp);
                // Transport exceptions pass through unchanged; any other VpnException is wrapped
                // with code -101.
                if (e instanceof WireguardTransportException) {
                    notifyDisconnected((WireguardTransportException) e);
                } else {
                    notifyDisconnected(new WireguardTransportException(-101, e));
                }
            }
        };
    }

    @Override
    public void onStartVpn(@NonNull VpnServiceCredentials credentials) {
        // Must run first because it can replace wireguardSettings, which is logged and handed to
        // the session below.
        initCustomParams(credentials);

        LOGGER.info("start vpn, settings = " + wireguardSettings);

        // The same token goes to connect and to buildWireguardConfig, linking the config to this
        // connect request.
        ConnectToken token = new ConnectToken();
        api.connect(credentials.config, credentials.customParams, token)
                .continueWith(connectTask -> {
                    // Declared outside the try so the catch can cancel a ping job that started
                    // before a later step failed.
                    Job pingJob = null;
                    try {
                        if (connectTask.isFaulted()) {
                            // Rethrowing the connect error sends it to the shared catch, which
                            // wraps it and notifies the disconnect.
                            throw connectTask.getError();
                        }
                        WireguardConnectConfig connectResponse = connectTask.getResult();
                        Objects.requireNonNull(connectResponse);
                        sessionId = connectResponse.getSessionId();
                        // Built before the ping job because the ping job receives this listener to
                        // report its results.
                        VpnStateListener vpnStateListener = buildVpnStateListener(connectResponse.getConnectAddress());
                        pingJob = pingJobFactoryProvider.getFactory(connectResponse)
                                .startPingJob(context, api, credentials, connectResponse, vpnStateListener);
                        WgConfig wireguardQuickConfig = configFactory.buildWireguardConfig(connectResponse, token);
                        // the wg-quick text holds the private key, so it is not logged
                        LOGGER.debug("wireguard library config is built");
                        lastConfig = wireguardQuickConfig.toWgQuickString();
                        VpnTunParams vpnTunParams = configFactory.buildVpnParams(credentials, wireguardQuickConfig, vpnTunFactory);
                        ParcelFileDescriptor fd = vpnTunFactory.establish(vpnTunParams);
                        // notifyTrafficUpdated becomes the session's traffic listener, so the
                        // session's byte counts reach the transport's notifications.
                        session = sessionFactory.create(
                                connectResponse,
                                wireguardQuickConfig,
                                credentials,
                                wireguardSettings,
                                pingJob,
                                fd,
                                vpnStateListener,
                                this::notifyTrafficUpdated
                        );
                        session.start();

                    } catch (Throwable t) {
                        LOGGER.error(t, "wireguard connect error is thrown");
                        // A ping job already started stops with the failed connect.
                        if (pingJob != null) {
                            pingJob.cancel();
                        }
                        WireguardTransportException transportException;
                        // A failure that is not already a transport exception is wrapped with
                        // error code -100.
                        if (t instanceof WireguardTransportException) {
                            transportException = (WireguardTransportException) t;
                        } else {
                            transportException = new WireguardTransportException(-100, t);
                        }
                        notifyDisconnected(transportException);
                        // Throwing inside continueWith makes the resulting task faulted;
                        // onStartVpn itself has already returned by then.
                        throw transportException;
                    }
                    return null;
                });
    }

    private void initCustomParams(@NonNull VpnServiceCredentials credentials) {
        Bundle bundle = credentials.customParams;
        // The class loader has to be set before the lookup so the Bundle can unmarshal the
        // WireguardSettings parcelable.
        bundle.setClassLoader(WireguardSettings.class.getClassLoader());
        if (bundle.containsKey(KEY_WIREGUARD_SETTINGS)) {
            wireguardSettings = bundle.getParcelable(KEY_WIREGUARD_SETTINGS);
        }
    }

    @Override
    public void onStopVpn() {
        LOGGER.info("stop vpn, session = " + session);
        // The null check and the reset make a repeated stop harmless; session.stop() is the user
        // form, so no IDLE disconnect is reported.
        if (session != null) {
            session.stop();
            session = null;
        }
    }

    @Override
    public void onUpdateConfig(@NonNull VpnServiceCredentials credentials) {
        // Changing the config here has no effect; a new config only applies after a reconnect.
        LOGGER.warning("it is not possible to update a wireguard config, vpn should be reconnected");
    }

    @Override
    public Bundle performBundleOperation(int operation, Bundle data) {
        // Operation 1 returns the last config text under "extra:last:config"; every other
        // operation goes to the superclass.
        if (operation == 1) {
            Bundle bundle =  new Bundle();
            bundle.putString("extra:last:config", lastConfig);
            return bundle;
        } else {
            return super.performBundleOperation(operation, data);
        }
    }

    @Override
    public String version() {
        // Before a session exists the version is the fixed "1.0.0"; after that it comes from the
        // binary.
        return session != null ? session.getVersion() : "1.0.0";
    }

    @NonNull
    @Override
    public String getTransportName() {
        return TRANSPORT_ID;
    }

    @Nullable
    @Override
    public ConnectionStatus getConnectionStatus() {
        // Each call builds a new status from the current success and failure records and session
        // id.
        return new WireguardConnectionStatus(successInfo, failInfo, getTransportName(), sessionId, version());
    }

    @Override
    public boolean isSupportsPersistTun() {
        return false;
    }

    /**
     * Sets the same static API field that WireguardTransportProvider fills in onCreate.
     */
    public static void initialize(WireguardApi wireguardApi) {
        WireguardDataMainProcessContentProvider.wireguardApi = wireguardApi;
    }

    /**
     * Builds the custom params that initCustomParams reads back under KEY_WIREGUARD_SETTINGS.
     */
    public static Bundle buildWireguardParams(WireguardSettings settings) {
        Bundle params = new Bundle();
        params.putParcelable(WireguardTransport.KEY_WIREGUARD_SETTINGS, settings);
        return params;
    }
}
