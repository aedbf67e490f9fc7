/*
 * Loads, preloads and cancels VPN credentials, and adds reporting data to exceptions, by sending
 * named method calls ("load_credentials", "get_credentials", "preload_credentials",
 * "cancel_credentials", "reporting_params") to the credentials content provider through
 * ContentResolver.call. Credential loading and exception enrichment run inside Bolts tasks, while
 * preload and cancel are sent at once on the calling thread. A replaceable captive-portal checker
 * is wrapped into a task whose outcome comes from the checker's callback or from cancellation.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.Callable;

import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;

class ServiceCredentials {

    private final Context context;
    private final VpnRouter vpnRouter;
    /**
     * Starts as DefaultCaptivePortalChecker; setCaptivePortal replaces it, and checkCaptivePortal
     * reads whichever checker is set at the moment it is called.
     */
    private CaptivePortalChecker captivePortalChecker = new DefaultCaptivePortalChecker();

    public ServiceCredentials(Context context, VpnRouter vpnRouter) {
        this.context = context;
        this.vpnRouter = vpnRouter;
    }

    /**
     * Copies the start params, adds the exception and the original params, and asks the provider
     * for "reporting_params". The returned bundle is then attached to the exception by
     * VpnException.addTrackingParamsToException, and that result is returned.
     */
    private Exception addReportingParams(Bundle startParams, Exception e) {
        // A copy is used so the caller's start params are not changed by the extra keys.
        Bundle extras = new Bundle(startParams);

        extras.putSerializable("exception", e);
        extras.putParcelable("start_params", startParams);

        Uri contentProviderUri = CredentialsContentProvider.getContentProviderUri(
                context);

        Bundle bundle = context.getContentResolver()
                .call(
                        contentProviderUri,
                        "reporting_params",
                        null,
                        extras
                );

        return VpnException.addTrackingParamsToException(e,
                bundle);
    }

    /**
     * Sends the cancel request at once with empty extras; it does not touch any task returned by
     * loadCredentials.
     */
    public void cancelLoad() {
        context.getContentResolver().call(
                CredentialsContentProvider.getContentProviderUri(context),
                "cancel_credentials",
                null,
                Bundle.EMPTY
        );
    }

    public Task checkCaptivePortal(Bundle startParams, final CancellationToken token) {
        final TaskCompletionSource tcs = new TaskCompletionSource();

        // Cancelling the token is routed to the same completion source, so whichever of
        // cancellation, complete or error comes first decides the task; the trySet calls ignore
        // later outcomes.
        token.register(new CancelSignal(tcs, 6));

        try {
            captivePortalChecker.checkCaptivePortal(context, vpnRouter, new CompletableCallback() {
                @Override
                public void complete() {
                    tcs.trySetResult(null);
                }

                @Override
                public void error(VpnException e) {
                    tcs.trySetError(e);
                }
            }, startParams);
        } catch (Throwable ignored) {
            // A checker that fails to run resolves as if no captive portal was found
            return Task.forResult(null);
        }
        return tcs.getTask();
    }

    /**
     * The returned task's result is the enriched exception itself, not a failed task.
     */
    public Task handleReportingException(Bundle startParams, Exception e) {
        return Task.call(() -> addReportingParams(startParams, e), Task.h, null);
    }

    /**
     * Uses the context argument, not the field. A null provider reply fails with
     * NoCredsSourceException.returnNull. A "response" parcelable becomes credentials with extra
     * tracking keys. Otherwise the task fails with the stored "exception": a VpnException is
     * thrown as it is, and any other throwable is wrapped in CredentialsLoadException.
     */
    public Task loadCredentials(final Context context,
                                  final String virtualLocation,
                                  final String reason,
                                  final ConnectionAttemptId connectionAttemptId,
                                  final AppPolicy appPolicy,
                                  final Bundle startParams,
                                  final boolean loadingProp,
                                  CancellationToken token) {
        Callable<VpnServiceCredentials> resultCallable = () -> {

            Bundle extras = new Bundle(startParams);

            extras.putString("virtualLocation", virtualLocation);
            extras.putParcelable("connectionAttemptId", connectionAttemptId);

            Bundle bundle = context.getContentResolver()
                    .call(
                            CredentialsContentProvider.getContentProviderUri(context),
                            loadingProp ? "get_credentials" : "load_credentials",
                            null,
                            extras
                    );

            if (bundle == null) {
                throw NoCredsSourceException.returnNull();
            }

            // Without the app's class loader, the bundle could not unmarshal the
            // CredentialsResponse parcelable or the serialized exception.
            bundle.setClassLoader(getClass().getClassLoader());

            CredentialsResponse credentialsResponse = bundle.getParcelable("response");
            if (credentialsResponse != null) {
                VpnServiceCredentials vpnServiceCredentials = new VpnServiceCredentials(
                        appPolicy,
                        credentialsResponse.vpnParams,
                        credentialsResponse.config,
                        credentialsResponse.connectionTimeout,
                        credentialsResponse.customParams,
                        connectionAttemptId,
                        credentialsResponse.trackingData,
                        credentialsResponse.domainMap,
                        credentialsResponse.pkiCert
                );

                // The reason always overwrites any value the provider put here.
                vpnServiceCredentials.trackingData.putString("reason", reason);
                // Fills vl_code only when the provider left it out; for example, virtualLocation
                // "de" gives "de", and "" gives "OPT".
                if (!vpnServiceCredentials.trackingData.containsKey("vl_code")) {
                    if (!virtualLocation.isEmpty()) {
                        vpnServiceCredentials.trackingData.putString("vl_code", virtualLocation);
                    } else {
                        vpnServiceCredentials.trackingData.putString("vl_code", "OPT");
                    }
                }
                if (!vpnServiceCredentials.trackingData.containsKey("parent_caid")) {
                    // If startParams has no parent_caid, getString returns null and null is
                    // stored.
                    vpnServiceCredentials.trackingData.putString("parent_caid", startParams.getString("parent_caid"));
                }

                return vpnServiceCredentials;
            } else {
                Throwable serializable = (Throwable) bundle.getSerializable("exception");
                if (serializable == null) {
                    // Neither a response nor an exception came back, so it fails with
                    // NoCredsSourceException.returnEmpty.
                    serializable = NoCredsSourceException.returnEmpty();
                }
                if (serializable instanceof VpnException) {
                    throw (VpnException) serializable;
                }

                throw new CredentialsLoadException(serializable);
            }
        };

        // The token goes to Task.call, so cancelling before the callable starts cancels the task.
        return Task.call(resultCallable, Task.g, token);
    }

    /**
     * Sends a "preload_credentials" request with the start params and virtual location, then
     * returns asyncResult unchanged so the caller's chain keeps its result.
     */
    public Task requestPreloadCredentialsAfterSuccessfulConnect(Task asyncResult,
                                                                  String virtualLocation,
                                                                  Bundle startParams) {
        Bundle extras = new Bundle(startParams);

        extras.putString("virtualLocation", virtualLocation);

        context.getContentResolver().call(
                CredentialsContentProvider.getContentProviderUri(context),
                "preload_credentials",
                null,
                extras
        );
        return asyncResult;
    }

    public void setCaptivePortal(CaptivePortalChecker captivePortalChecker) {
        this.captivePortalChecker = captivePortalChecker;
    }
}
