package unified.vpn.sdk;

import bolts.Task;

/**
 * Restarts the last session when a state switch left CONNECTED but the VPN now reports IDLE.
 */
class UnifiedSdkConcrete$1 implements Callback<VpnState> {
    final UnifiedSdkConcrete this$0;
    final StateSwitchEvent stateSwitchEvent;

    public UnifiedSdkConcrete$1(UnifiedSdkConcrete this$0, StateSwitchEvent stateSwitchEvent) {
        this.this$0 = this$0;
        this.stateSwitchEvent = stateSwitchEvent;
    }

    private Object handleSessionConfig(final Task<SessionConfig> task) {
        SessionConfig sessionConfig = task.getResult();
        if (sessionConfig != null) {
            // The reason is set before start. A null result, meaning no saved session, does
            // nothing.
            sessionConfig.updateReason("a_network");
            UnifiedSdkConcrete.getVpnImpl(this$0).start(sessionConfig, CompletableCallback.EMPTY);
        }
        return null;
    }

    @Override
    public void success(VpnState vpnState) {
        if (stateSwitchEvent.getState().first == VpnState.CONNECTED && vpnState == VpnState.IDLE) {
            UnifiedSdkGlobal.getInstance().configSource.loadLastStart()
                .continueWith(task -> handleSessionConfig(task));
        }
    }

    @Override
    public void failure(VpnException vpnException) {

    }
}
