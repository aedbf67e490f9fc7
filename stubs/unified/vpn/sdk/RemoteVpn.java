/*
 * Stands in for the SDK's remote VPN: the client (RemoteVpn) of the VPN service process, that
 * service and its Hydra/OpenVPN tunnels. This one runs in the app's process and opens no tunnel:
 * a start moves IDLE -> CONNECTING_VPN -> CONNECTED and keeps the credentials it was started
 * with, a stop moves back to IDLE, each state goes to the listeners, and the traffic it reports
 * is none.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.Task;

public class RemoteVpn {

    private final Executor callbackExecutor;
    private final List<VpnStateListener> vpnListeners = new CopyOnWriteArrayList<>();
    private final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    private VpnState state = VpnState.IDLE;
    private VpnServiceCredentials lastCredentials;
    private long startTimestamp;

    RemoteVpn(Builder builder) {
        this.callbackExecutor = builder.callbackMode == Builder.CallbackMode.BACKGROUND
                ? Executors.newSingleThreadExecutor() : Task.UI_THREAD_EXECUTOR;
    }

    /**
     * Starts with the params given, or with those of the last start when there are none (a
     * reconnect).
     */
    public void startVpn(String reason, String transport, AppPolicy appPolicy, Bundle params,
                         CompletableCallback callback) {
        synchronized (this) {
            if (params == null && lastCredentials == null) {
                deliver(callback, new VpnException("No credentials to start with"));
                return;
            }
            if (state != VpnState.IDLE) {
                setState(VpnState.IDLE);
            }
            setState(VpnState.CONNECTING_VPN);
            if (params != null) {
                lastCredentials = new VpnServiceCredentials(transport, params);
            }
            startTimestamp = System.currentTimeMillis();
            setState(VpnState.CONNECTED);
        }
        for (TrafficListener trafficListener : trafficListeners) {
            trafficListener.onTrafficUpdate(0, 0);
        }
        deliver(callback, null);
    }

    /**
     * Stopping an idle VPN completes too. The callback may be null.
     */
    public void stopVPN(String reason, CompletableCallback callback) {
        synchronized (this) {
            if (state != VpnState.IDLE) {
                setState(VpnState.IDLE);
            }
        }
        if (callback != null) {
            deliver(callback, null);
        }
    }

    public void restartVpn(String reason, String transport, AppPolicy appPolicy, Bundle params,
                           CompletableCallback callback) {
        startVpn(reason, transport, appPolicy, params, callback);
    }

    public void updateConfig(String reason, String transport, Bundle params, CompletableCallback callback) {
        synchronized (this) {
            if (lastCredentials != null) {
                lastCredentials = new VpnServiceCredentials(transport, params);
            }
        }
        deliver(callback, null);
    }

    public synchronized void getState(Callback<VpnState> callback) {
        VpnState current = state;
        callbackExecutor.execute(() -> callback.success(current));
    }

    public synchronized void getLastCredentials(Callback<VpnServiceCredentials> callback) {
        VpnServiceCredentials credentials = lastCredentials;
        callbackExecutor.execute(() -> callback.success(credentials));
    }

    public void getConnectionStatus(Callback<ConnectionStatus> callback) {
        callbackExecutor.execute(() -> callback.success(new ConnectionStatus()));
    }

    public void getTrafficStats(Callback<TrafficStats> callback) {
        callbackExecutor.execute(() -> callback.success(new TrafficStats(0, 0)));
    }

    public synchronized void getStartVpnTimestamp(Callback<Long> callback) {
        long timestamp = startTimestamp;
        callbackExecutor.execute(() -> callback.success(timestamp));
    }

    /**
     * It writes no log.
     */
    public void getRemoteLogPath(Callback<String> callback) {
        callbackExecutor.execute(() -> callback.success(""));
    }

    /**
     * Operation 1 answers the running transport's config under "extra:last:config"; other
     * operations answer an empty bundle.
     */
    public synchronized void transportBundleOperation(int operation, Bundle bundle, Callback<Bundle> callback) {
        Bundle result = new Bundle();
        if (operation == 1 && state == VpnState.CONNECTED) {
            result.putString("extra:last:config", lastCredentials.config);
        }
        callbackExecutor.execute(() -> callback.success(result));
    }

    public void transportVoidOperation(int operation, Bundle bundle, CompletableCallback callback) {
        deliver(callback, null);
    }

    /**
     * No tunnel, so there is nothing to test.
     */
    public void startPerformanceTest(String address, String transport, CompletableCallback callback) {
        deliver(callback, null);
    }

    public void abortPerformanceTest(CompletableCallback callback) {
        deliver(callback, null);
    }

    /**
     * No tunnel, so no socket needs to bypass one.
     */
    public VpnRouter getVpnRouter() {
        return new VpnRouter() {
            @Override
            public boolean bypassSocket(int socket) {
                return false;
            }

            @Override
            public boolean bypassSocket(ParcelFileDescriptor socket) {
                return false;
            }
        };
    }

    /**
     * The "service" runs in this process, so it is always connected.
     */
    public Task<Boolean> isServiceConnected() {
        return Task.forResult(true);
    }

    public void addVpnListener(VpnStateListener listener) {
        vpnListeners.add(listener);
    }

    public void addVpnCallback(VpnCallback callback) {
    }

    public void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    private void setState(VpnState newState) {
        state = newState;
        for (VpnStateListener vpnListener : vpnListeners) {
            vpnListener.vpnStateChanged(newState);
        }
    }

    private void deliver(CompletableCallback callback, VpnException error) {
        callbackExecutor.execute(() -> {
            if (error == null) {
                callback.complete();
            } else {
                callback.error(error);
            }
        });
    }

    public static class Builder {

        public enum CallbackMode {
            UI,
            BACKGROUND
        }

        private CallbackMode callbackMode = CallbackMode.UI;

        public Builder(Context context) {
        }

        public Builder runCallbacksOn(CallbackMode callbackMode) {
            this.callbackMode = callbackMode;
            return this;
        }

        public Builder withListener(RemoteVpnListener listener) {
            return this;
        }

        public RemoteVpn build() {
            return new RemoteVpn(this);
        }
    }
}
