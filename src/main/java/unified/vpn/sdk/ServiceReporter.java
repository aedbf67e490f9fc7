package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import k3.d_2;

/**
 * Reports connection start and end through the ConnectionEventsReporter set by onTransportChanged.
 * That method must run before any report.
 */
class ServiceReporter {

    private final StateHolder stateHolder;
    private final ServiceCredentials serviceCredentials;
    private final ReportingExceptionHandler reportingExceptionHandler;

    private ScheduledExecutorService executorService;
    private k3.f_2 awaitReportingToken = new k3.f_2();
    private ConnectionEventsReporter connectionEventsReporter;

    public ServiceReporter(StateHolder stateHolder,
                           ScheduledExecutorService executorService,
                           ServiceCredentials serviceCredentials, ReportingExceptionHandler reportingExceptionHandler) {
        this.stateHolder = stateHolder;
        this.executorService = executorService;
        this.serviceCredentials = serviceCredentials;
        this.reportingExceptionHandler = reportingExceptionHandler;
    }

    private static Exception reportingException(Bundle startParams, k3.m_2 asyncResult) {
        return VpnException.handleTrackingException(
                (Exception) asyncResult.j(),
                startParams
        );
    }

    /**
     * The exception is enriched with reportSessionParams. This is the same bundle that
     * reportConnectionStart later passes to the events reporter.
     */
    private k3.m_2 reportingException(Bundle startParams, Exception e, Bundle reportSessionParams) {
        k3.m_2 asyncResult = serviceCredentials.handleReportingException(startParams, e);
        // Attach the reporting session params to the exception once it has been enriched
        return asyncResult
                .c(task -> reportingException(reportSessionParams, task));
    }

    public void cancelReport() {
        awaitReportingToken.a();
    }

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
     * A failed connection yields a bare RuntimeException. A success without a start event reports
     * nothing.
     */
    public k3.m_2 reportConnectionEnd(boolean wasSucceed, EventConnectionStart eventConnectionStart, String connectionPoint, Exception tryException) {

        if (wasSucceed) {
            if (eventConnectionStart != null) {
                s5.f0_2.A(connectionEventsReporter);
                k3.m_2 asyncResult = connectionEventsReporter
                        .reportConnectionEnd(eventConnectionStart, connectionPoint, stateHolder.getTrafficStats(), tryException);

                return asyncResult;
            } else {
                return k3.m_2.h(null);
            }
        } else {
            return k3.m_2.g(new RuntimeException());
        }
    }

    public k3.m_2 reportConnectionStart(Bundle startParams, String connectionPoint, k3.m_2 asyncResult, VpnServiceCredentials credentials) {
        // Cancel any report still waiting from a previous attempt
        awaitReportingToken.a();
        // A new instance is made per attempt. The token taken below therefore belongs only to this
        // attempt, and cancelReport and stopVpn act on the latest one.
        awaitReportingToken = new k3.f_2();

        Bundle reportSessionParams;
        Map<String, String> geoInfoMap;

        // Tracking data and the domain map come from the credentials. Without credentials, an
        // empty bundle is used and geo info is null.
        if (credentials != null) {
            reportSessionParams = credentials.trackingData;
            asyncResult = k3.m_2.h(asyncResult.i());
            geoInfoMap = credentials.getDomainMap();
        } else {
            reportSessionParams = new Bundle();
            asyncResult = reportingException(startParams, asyncResult.i(), reportSessionParams);
            geoInfoMap = null;
        }

        d_2 cancellationToken = awaitReportingToken.s();

        // Captured in a local so a later onTransportChanged cannot switch the reporter used by the
        // continuation.
        ConnectionEventsReporter eventsReporter = connectionEventsReporter;
        s5.f0_2.A(eventsReporter);

        asyncResult = asyncResult
                .e(task -> eventsReporter.reportConnectionStart(
                        connectionPoint,
                        stateHolder.getConnectionAttemptId(),
                        cancellationToken,
                        reportSessionParams,
                        (Exception) task.j(),
                        geoInfoMap
                ));
        return asyncResult;
    }

    /**
     * Unlike cancelReport, any throwable here is swallowed so stopping never fails.
     */
    public void stopVpn() {
        try {
            awaitReportingToken.a();
        } catch (Throwable t) {
        }
    }
}
