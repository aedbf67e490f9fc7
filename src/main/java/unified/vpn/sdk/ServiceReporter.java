/*
 * Reports connection start and end through a ConnectionEventsReporter that onTransportChanged
 * rebuilds. onTransportChanged must run before either report method, because
 * Objects.requireNonNull otherwise throws. On start without credentials, the failure is first
 * enriched with reporting params through ServiceCredentials and then reported. A single
 * CancellationTokenSource guards the pending start report; a new start, cancelReport or stopVpn
 * cancels it.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

class ServiceReporter {

    private final StateHolder stateHolder;
    private final ServiceCredentials serviceCredentials;
    private final ReportingExceptionHandler reportingExceptionHandler;

    private ScheduledExecutorService executorService;
    /**
     * A cancelled source stays cancelled, so reportConnectionStart replaces it each time rather
     * than reusing it.
     */
    private CancellationTokenSource awaitReportingToken = new CancellationTokenSource();
    private ConnectionEventsReporter connectionEventsReporter;

    public ServiceReporter(StateHolder stateHolder,
                           ScheduledExecutorService executorService,
                           ServiceCredentials serviceCredentials, ReportingExceptionHandler reportingExceptionHandler) {
        this.stateHolder = stateHolder;
        this.executorService = executorService;
        this.serviceCredentials = serviceCredentials;
        this.reportingExceptionHandler = reportingExceptionHandler;
    }

    /**
     * Takes the enriched exception from the completed task's result and passes it with the session
     * params to VpnException.handleTrackingException.
     */
    private static Exception reportingException(Bundle startParams, Task asyncResult) {
        return VpnException.handleTrackingException(
                (Exception) asyncResult.getResult(),
                startParams
        );
    }

    private Task reportingException(Bundle startParams, Exception e, Bundle reportSessionParams) {
        Task asyncResult = serviceCredentials.handleReportingException(startParams, e);
        // Attach the reporting session params to the exception once it has been enriched
        return asyncResult
                .continueWith(task -> reportingException(reportSessionParams, task));
    }

    public void cancelReport() {
        awaitReportingToken.cancel();
    }

    /**
     * Replaces the reporter for later reports; a start report already chained keeps the reporter
     * it captured.
     */
    public void onTransportChanged(NetworkFullProbe networkFullProbe, NetworkTypeSource networkTypeSource, ConnectionEventsReporter.ConnectionStatusSource connectionStatus) {
        this.connectionEventsReporter = new ConnectionEventsReporter(
                networkFullProbe,
                connectionStatus,
                networkTypeSource,
                reportingExceptionHandler,
                executorService
        );
    }

    /**
     * Three outcomes: wasSucceed false gives a failed task with a RuntimeException; true with no
     * start event gives a null result; otherwise it reports through the current reporter with
     * stateHolder's traffic stats.
     */
    public Task reportConnectionEnd(boolean wasSucceed, EventConnectionStart eventConnectionStart, String connectionPoint, Exception tryException) {

        if (wasSucceed) {
            if (eventConnectionStart != null) {
                Objects.requireNonNull(connectionEventsReporter);
                Task asyncResult = connectionEventsReporter
                        .reportConnectionEnd(eventConnectionStart, connectionPoint, stateHolder.getTrafficStats(), tryException);

                return asyncResult;
            } else {
                return Task.forResult(null);
            }
        } else {
            return Task.forError(new RuntimeException());
        }
    }

    public Task reportConnectionStart(Bundle startParams, String connectionPoint, Task asyncResult, VpnServiceCredentials credentials) {
        // Cancel any report still waiting from a previous attempt
        awaitReportingToken.cancel();
        awaitReportingToken = new CancellationTokenSource();

        Bundle reportSessionParams;
        Map<String, String> geoInfoMap;

        // With credentials, the attempt's error is passed on as the result, unchanged, with the
        // tracking data and domain map. Without them, an empty bundle is used and the error is
        // enriched first. If asyncResult has no error, null is passed on.
        if (credentials != null) {
            reportSessionParams = credentials.trackingData;
            asyncResult = Task.forResult(asyncResult.getError());
            geoInfoMap = credentials.getDomainMap();
        } else {
            reportSessionParams = new Bundle();
            // The same empty bundle is given to the exception handling and to the report below.
            asyncResult = reportingException(startParams, asyncResult.getError(), reportSessionParams);
            geoInfoMap = null;
        }

        // Taken now, so when a later start cancels this source, this report's token is cancelled
        // too.
        CancellationToken cancellationToken = awaitReportingToken.getToken();

        // Copied to a local so the lambda uses this reporter even if onTransportChanged replaces
        // the field before it runs.
        ConnectionEventsReporter eventsReporter = connectionEventsReporter;
        Objects.requireNonNull(eventsReporter);

        // continueWithTask runs whatever the earlier task's outcome, and its result is read as the
        // exception to report.
        asyncResult = asyncResult
                .continueWithTask(task -> eventsReporter.reportConnectionStart(
                        connectionPoint,
                        stateHolder.getConnectionAttemptId(),
                        cancellationToken,
                        reportSessionParams,
                        (Exception) task.getResult(),
                        geoInfoMap
                ));
        return asyncResult;
    }

    /**
     * Cancels the pending start report; anything thrown by cancel is swallowed so stopping goes
     * on.
     */
    public void stopVpn() {
        try {
            awaitReportingToken.cancel();
        } catch (Throwable t) {
        }
    }
}
