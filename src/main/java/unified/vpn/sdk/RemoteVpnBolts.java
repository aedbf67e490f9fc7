/*
 * Adapts the callback-based RemoteVpn to Bolts tasks. Most methods create a callback-task object,
 * pass it as the callback to the delegate method with the same role, and return the task that
 * object holds. CompletableCallbackTask is used for operations without a value, and CallbackTask
 * with a type parameter is used for those that deliver a value. Two methods differ: getVpnRouter
 * runs a direct delegate call in the background, and isServiceConnected passes through the
 * delegate's own task.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import bolts.Task;

class RemoteVpnBolts {
    final RemoteVpn delegate;

    public RemoteVpnBolts(RemoteVpn delegate) {
        this.delegate = delegate;
    }

    public Task abortPerformanceTest() {
        // The callback object is created before the call, so the delegate always has something to
        // report to.
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.abortPerformanceTest(task);
        return task.getTask();
    }

    public Task getConnectionStatus() {
        // The task's result type matches the value the delegate reports, which here is a
        // ConnectionStatus.
        BoltsExtensions.CallbackTask<ConnectionStatus> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.getConnectionStatus(task);
        return task.getTask();
    }

    public Task getLastCredentials() {
        BoltsExtensions.CallbackTask<VpnServiceCredentials> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.getLastCredentials(task);
        return task.getTask();
    }

    public Task getRemoteLogPath() {
        BoltsExtensions.CallbackTask<String> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.getRemoteLogPath(task);
        return task.getTask();
    }

    public Task getStartVpnTimestamp() {
        BoltsExtensions.CallbackTask<Long> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.getStartVpnTimestamp(task);
        return task.getTask();
    }

    public Task getState() {
        BoltsExtensions.CallbackTask<VpnState> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.getState(task);
        return task.getTask();
    }

    public Task getTrafficStats() {
        BoltsExtensions.CallbackTask<TrafficStats> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.getTrafficStats(task);
        return task.getTask();
    }

    public Task getVpnRouter() {
        // Task.callInBackground runs the delegate's synchronous getter on the Bolts background
        // executor. The returned task carries either the router or the exception the getter threw.
        return Task.callInBackground(this.delegate::getVpnRouter);
    }

    public Task isServiceConnected() {
        // The delegate already returns a Task, so no wrapping is needed.
        return this.delegate.isServiceConnected();
    }

    /**
     * The arguments go unchanged to the delegate, with the callback object appended last.
     */
    public Task restartVpn(String reason, String transport, AppPolicy appPolicy, Bundle bundle) {
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.restartVpn(reason, transport, appPolicy, bundle, task);
        return task.getTask();
    }

    public Task startPerformanceTest(String address, String transport) {
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.startPerformanceTest(address, transport, task);
        return task.getTask();
    }

    public Task startVpn(String reason, String transport, AppPolicy appPolicy, Bundle bundle) {
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.startVpn(reason, transport, appPolicy, bundle, task);
        return task.getTask();
    }

    /**
     * The delegate method called here is stopVPN.
     */
    public Task stop(String reason) {
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.stopVPN(reason, task);
        return task.getTask();
    }

    /**
     * The operation code and bundle are passed through unchanged. The task completes with the
     * Bundle the delegate reports.
     */
    public Task transportBundleOperation(int operation, Bundle bundle) {
        BoltsExtensions.CallbackTask<Bundle> task = new BoltsExtensions.CallbackTask<>();
        this.delegate.transportBundleOperation(operation, bundle, task);
        return task.getTask();
    }

    /**
     * This works like transportBundleOperation, but the delegate reports only completion, with no
     * value.
     */
    public Task transportVoidOperation(int operation, Bundle bundle) {
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.transportVoidOperation(operation, bundle, task);
        return task.getTask();
    }

    public Task updateConfig(String reason, String transport, Bundle bundle) {
        BoltsExtensions.CompletableCallbackTask task = new BoltsExtensions.CompletableCallbackTask();
        this.delegate.updateConfig(reason, transport, bundle, task);
        return task.getTask();
    }
}
