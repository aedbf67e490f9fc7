/*
 * Exposes VPN control to remote callers over Binder by forwarding each call to UnifiedVpn,
 * VpnRouter or UnifiedVpnListener. Most calls are submitted to the shared executor, and the binder
 * thread blocks on the resulting Future through waitForResult or waitForNotNullResult, so the work
 * runs on the executor while the caller still gets a synchronous result or exception. start, stop
 * and updateConfig use execute instead and return at once, reporting the outcome only through an
 * IRemoteCompletableCallback. A few calls run directly on the binder thread, and onTransact
 * intercepts one extra transaction code to trigger a revoke.
 */
package unified.vpn.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

class IVpnControlServiceImpl extends IVpnControlService.Stub {

    private final UnifiedVpn vpnService;
    /**
     * Used only by doBypassSocket, which passes it the raw descriptor number of a socket received
     * from the caller.
     */
    private VpnRouter vpnRouter;
    private final UnifiedVpnListener vpnListener;
    /**
     * Runs the work of most remote calls; the synchronous ones hold the binder thread until their
     * task finishes, so a busy executor directly delays those callers.
     */
    private final ExecutorService executor;
    private final Logger logger;

    public IVpnControlServiceImpl(UnifiedVpn vpnService, VpnRouter vpnRouter, UnifiedVpnListener vpnListener, ExecutorService executor, Logger logger) {
        this.vpnService = vpnService;
        this.vpnRouter = vpnRouter;
        this.vpnListener = vpnListener;
        this.executor = executor;
        this.logger = logger;
    }

    /**
     * Returns a boxed Boolean so the method can be submitted as a Callable and checked by
     * waitForNotNullResult. The descriptor is closed only after the router has used its integer
     * fd, because that number is no longer valid once closed.
     */
    private Boolean doBypassSocket(ParcelFileDescriptor socketDescriptor) throws IOException {
        boolean bypassed = vpnRouter.bypassSocket(socketDescriptor.getFd());
        socketDescriptor.close();
        return bypassed;
    }

    private ConnectionStatus doGetConnectionStatus() {
        return vpnService.getConnectionStatus();
    }

    private VpnServiceCredentials doGetLastStartCredentials() {
        return vpnService.getLastStartCredentials();
    }

    private String doGetLogDump() {
        return vpnService.getLogDump();
    }

    private Integer doGetScannedConnectionsCount(String scanType) {
        return vpnService.getScannedConnectionsCount(scanType);
    }

    private Integer doGetSessionScannedConnectionsCount() {
        return vpnService.getSessionScannedConnectionsCount();
    }

    private Long doGetStartVpnTimestamp() {
        return vpnService.getStartVpnTimestamp();
    }

    private VpnState doGetState() {
        return vpnService.getState();
    }

    private TrafficStats doGetTrafficStats() {
        return vpnService.getTrafficStats();
    }

    private void doListenMessages(IRemoteServerMessageListener listener) {
        vpnListener.listenMessages(listener);
    }

    private void doListenTraffic(IRemoteTrafficListener listener) {
        vpnListener.listenTraffic(listener);
    }

    private void doListenVpnCallback(IRemoteVpnDataCallback callback) {
        vpnListener.listenVpnCallback(callback);
    }

    private void doListenVpnState(IRemoteVpnStateListener listener) {
        vpnListener.listenVpnState(listener);
    }

    private void doRemoveMessageListener(IRemoteServerMessageListener listener) {
        vpnListener.removeMessageListener(listener);
    }

    private void doRemoveTrafficListener(IRemoteTrafficListener listener) {
        vpnListener.removeTrafficListener(listener);
    }

    private void doRemoveVpnCallback(IRemoteVpnDataCallback callback) {
        vpnListener.removeVpnCallback(callback);
    }

    private void doRemoveVpnStateListener(IRemoteVpnStateListener listener) {
        vpnListener.removeVpnStateListener(listener);
    }

    private void doRequestVpnPermission(IRemoteCompletableCallback callback) {
        vpnService.requestVpnPermission(callback);
    }

    /**
     * Runs on the executor thread. Exceptions thrown synchronously by stopVpn are logged and
     * passed to the remote callback when one exists; if that delivery fails, the original
     * throwable is rethrown wrapped, which ends on the executor thread rather than reaching the
     * binder caller.
     */
    private void doStop(@TrackingConstants.GprReason String reason, CompletableCallback callback, IRemoteCompletableCallback remoteCallback) {
        try {
            vpnService.stopVpn(reason, callback, VpnException.fromReason(reason));
        } catch (Throwable t) {
            logger.error(t);
            try {
                if (null != remoteCallback) {
                    remoteCallback.onError(new ExceptionContainer(VpnException.cast(t)));
                }
            } catch (RemoteException ignored) {
                throw new RuntimeException(t);
            }
        }
    }

    private void doUpdate(NotificationData notificationData) {
        vpnService.update(notificationData);
    }

    /**
     * Same error path as doStop, except that the callback is used without a null check, so with a
     * null callback a failure turns into a NullPointerException on the executor thread.
     */
    private void doUpdateConfig(String city, String carrierData, Bundle optionsBundle, IRemoteCompletableCallback callback) {
        try {
            vpnService.updateConfig(city, carrierData, optionsBundle, callback);
        } catch (Throwable t) {
            logger.error(t);
            try {
                callback.onError(new ExceptionContainer(VpnException.cast(t)));
            } catch (RemoteException ignored) {
                throw new RuntimeException(t);
            }
        }
    }

    /**
     * Used for methods whose AIDL return type is a primitive or a required object; a null result
     * raises NullPointerException here, before the caller unboxes it to int, long or boolean.
     */
    private <T> T waitForNotNullResult(Future<T> future) {
        T result = waitForResult(future);
        Objects.requireNonNull(result);
        return result;
    }

    /**
     * Blocks until the submitted task ends. Runtime exceptions from the task are rethrown
     * unchanged, while checked ones such as the IOException from doBypassSocket become a
     * RemoteException carrying the class name, message and stack trace, thrown through sneakyThrow
     * because the AIDL methods do not declare it.
     */
    private <T> T waitForResult(Future<T> future) {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            logger.error(cause);
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }

            // sneakyThrow always throws by itself; the outer throw only tells the compiler this
            // branch never completes normally.
            throw sneakyThrow(new RemoteException(e.getClass().getName() + "[" + e.getMessage() + "]"
                    + "\n"
                    + "StackTrace:\n"
                    + Arrays.toString(e.getStackTrace())));
        } catch (InterruptedException e) {
            throw sneakyThrow(new RemoteException("Execution was interrupted on the server side"));
        }
    }

    @Override
    public void abortPerformanceTest() {
        vpnService.abortPerformanceTest();
    }

    @Override
    public boolean bypassSocket(ParcelFileDescriptor socketDescriptor) {
        // The router call and the close both happen on the executor thread, while the caller waits
        // for the boolean.
        return waitForNotNullResult(executor.submit(() -> doBypassSocket(socketDescriptor)));
    }

    @Override
    public Bundle callBundleOperation(int op, Bundle args) {
        // Runs on the calling binder thread, not on the executor.
        return vpnService.callBundleOperation(op, args);
    }

    @Override
    public void callVoidOperation(int op, Bundle args) {
        vpnService.callVoidOperation(op, args);
    }

    @Override
    public void crashVpn() {
        vpnService.crashVpn();
    }

    @Override
    public void enableS2Channel() {
        // The task returns no value, so waitForResult is used only to wait and to propagate
        // failures.
        waitForResult(executor.submit(vpnService::enableS2Channel));
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        return waitForNotNullResult(executor.submit(this::doGetConnectionStatus));
    }

    @Override
    public VpnServiceCredentials getLastStartCredentials() {
        // The only object getter here that goes through waitForResult, so it may hand a null to
        // the caller.
        return waitForResult(executor.submit(this::doGetLastStartCredentials));
    }

    @Override
    public String getLogDump() {
        return waitForNotNullResult(executor.submit(this::doGetLogDump));
    }

    @Override
    public int getScannedConnectionsCount(String scanType) {
        // The Integer from the task is checked for null and then unboxed to the int the interface
        // returns.
        return waitForNotNullResult(executor.submit(() -> doGetScannedConnectionsCount(scanType)));
    }

    @Override
    public int getSessionScannedConnectionsCount() {
        return waitForNotNullResult(executor.submit(this::doGetSessionScannedConnectionsCount));
    }

    @Override
    public long getStartVpnTimestamp() {
        return waitForNotNullResult(executor.submit(this::doGetStartVpnTimestamp));
    }

    @Override
    public VpnState getState() {
        return waitForNotNullResult(executor.submit(this::doGetState));
    }

    @Override
    public TrafficStats getTrafficStats() {
        return waitForNotNullResult(executor.submit(this::doGetTrafficStats));
    }

    @Override
    public void listenMessages(IRemoteServerMessageListener listener) {
        // Waiting on the Future means the listener is already registered with vpnListener when
        // this call returns to the remote side.
        waitForResult(executor.submit(() -> doListenMessages(listener)));
    }

    @Override
    public void listenTraffic(IRemoteTrafficListener listener) {
        waitForResult(executor.submit(() -> doListenTraffic(listener)));
    }

    @Override
    public void listenVpnCallback(IRemoteVpnDataCallback callback) {
        waitForResult(executor.submit(() -> doListenVpnCallback(callback)));
    }

    @Override
    public void listenVpnState(IRemoteVpnStateListener listener) {
        waitForResult(executor.submit(() -> doListenVpnState(listener)));
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // private transaction code that signals a revoke of the VPN
        if (code == IBinder.LAST_CALL_TRANSACTION) {
            // Returns true without calling super or writing a reply, so the generated stub never
            // dispatches this code.
            vpnService.onRevoke();
            return true;
        }
        // Every other code goes to the generated AIDL dispatcher.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public void performReconnection() {
        vpnService.performReconnection();
    }

    @Override
    public void performStartVpnAlwaysOn() {
        // Blocks the caller until the always-on start task has run on the executor.
        waitForResult(executor.submit(vpnService::performStartVpnAlwaysOn));
    }

    @Override
    public void removeMessageListener(IRemoteServerMessageListener listener) {
        waitForResult(executor.submit(() -> doRemoveMessageListener(listener)));
    }

    @Override
    public void removeTrafficListener(IRemoteTrafficListener listener) {
        waitForResult(executor.submit(() -> doRemoveTrafficListener(listener)));
    }

    @Override
    public void removeVpnCallback(IRemoteVpnDataCallback callback) {
        waitForResult(executor.submit(() -> doRemoveVpnCallback(callback)));
    }

    @Override
    public void removeVpnStateListener(IRemoteVpnStateListener listener) {
        waitForResult(executor.submit(() -> doRemoveVpnStateListener(listener)));
    }

    @Override
    public void requestVpnPermission(IRemoteCompletableCallback callback) {
        waitForResult(executor.submit(() -> doRequestVpnPermission(callback)));
    }

    @Override
    public void resetScannedConnectionsCount() {
        waitForResult(executor.submit(vpnService::resetScannedConnectionsCount));
    }

    @Override
    public void start(String city, String carrierData, AppPolicy appsPolicy, Bundle optionsBundle,
                      IRemoteCompletableCallback remoteCallback) {
        // Bridges the local callback to the remote one; a RemoteException while delivering is
        // rethrown as RuntimeException on whichever thread vpnService invokes complete or error.
        final CompletableCallback callback = new CompletableCallback() {
            @Override
            public void complete() {
                try {
                    remoteCallback.onComplete();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void error(VpnException e) {
                try {
                    remoteCallback.onError(new ExceptionContainer(e));
                } catch (RemoteException remoteException) {
                    throw new RuntimeException(remoteException);
                }
            }
        };

        // execute rather than submit, so start returns to the caller immediately and the outcome
        // arrives only through remoteCallback.
        executor.execute(() -> {
            try {
                vpnService.start(city, carrierData, false, appsPolicy, optionsBundle, callback);
            } catch (Throwable t) {
                logger.error(t);
                try {
                    // Reports an exception thrown synchronously by start; remoteCallback is
                    // dereferenced without a null check, unlike in stop.
                    remoteCallback.onError(new ExceptionContainer(VpnException.cast(t)));
                } catch (RemoteException e) {
                    throw new RuntimeException(t);
                }
            }
        });
    }

    @Override
    public void startPerformanceTest(String ip, String appName) {
        vpnService.startPerformanceTest(ip, appName);
    }

    @Override
    public void stop(@TrackingConstants.GprReason String reason, IRemoteCompletableCallback remoteCallback) {
        // EMPTY is used when the caller passes no callback, so stopVpn always receives a non-null
        // callback.
        CompletableCallback callback = CompletableCallback.EMPTY;
        if (null != remoteCallback) {
            callback = new CompletableCallback() {
                @Override
                public void complete() {
                    try {
                        remoteCallback.onComplete();
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void error(VpnException e) {
                    try {
                        remoteCallback.onError(new ExceptionContainer(e));
                    } catch (RemoteException remoteException) {
                        throw new RuntimeException(remoteException);
                    }
                }
            };
        }
        // Copied into an effectively final local so the lambda below can capture it.
        final CompletableCallback stopCallback = callback;
        executor.execute(() -> doStop(reason, stopCallback, remoteCallback));
    }

    @Override
    public void update(NotificationData notificationData) {
        waitForResult(executor.submit(() -> doUpdate(notificationData)));
    }

    @Override
    public void updateConfig(String city, String carrierData, Bundle optionsBundle, IRemoteCompletableCallback callback) {
        // Returns immediately; failures reach the caller only through the callback passed to
        // doUpdateConfig.
        executor.execute(() -> doUpdateConfig(city, carrierData, optionsBundle, callback));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at runtime and the throwable passes through
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
