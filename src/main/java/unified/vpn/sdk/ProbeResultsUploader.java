/*
 * Sends connection probe results to the tracker after looking up the device's IP information,
 * without blocking the caller.
 */
package unified.vpn.sdk;

import java.util.List;

import bolts.Task;

public class ProbeResultsUploader {
    private static final Logger LOGGER = ConnectionProbeService.LOGGER;

    private final IpInfoFetcher ipInfoFetcher;

    public ProbeResultsUploader(IpInfoFetcher ipInfoFetcher) {
        this.ipInfoFetcher = ipInfoFetcher;
    }

    public void testResultsUpload(VpnState currentState, ConnectionAttemptId connectionAttemptId,
                                  SdkConnectionInfo info, List<ProbeTestResult> results) {
        LOGGER.debug("ProbeTestResultsUpload in state %s", currentState);
        // continueWith runs whether the lookup succeeded or failed, so the event is tracked either
        // way, with null IP info after a failed lookup.
        ipInfoFetcher.get()
                .continueWith(task -> trackProbeEvent(
                        results,
                        connectionAttemptId,
                        info,
                        currentState,
                        task
                ));
    }

    private static Object trackProbeEvent(List<ProbeTestResult> results, ConnectionAttemptId connectionAttemptId, SdkConnectionInfo info, VpnState currentState, Task task) {
        ConnectionProbeEvent event = new ConnectionProbeEvent(results, connectionAttemptId, info, (IpInfoFetcher.IpInfo) task.getResult(), currentState);
        Tracker.INSTANCE.track(event);

        // The continuation's value is not used, so it returns null.
        return null;
    }
}
