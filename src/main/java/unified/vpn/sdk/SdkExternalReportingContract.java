/*
 * Forwards tracking events to whatever delegate the provider returns at call time. The event is
 * dropped when there is none, and anything the delegate throws is logged, not rethrown.
 */
package unified.vpn.sdk;

import android.os.Bundle;

class SdkExternalReportingContract implements ExternalReportingContract {

    private static final Logger LOGGER = Logger.create("SdkExternalReporting");

    final SdkExternalReportingContractProvider delegateProvider;

    public SdkExternalReportingContract(SdkExternalReportingContractProvider delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public void track(String event, Bundle params) {
        // The provider is asked again on every call, so a delegate set later is picked up.
        ExternalReportingDelegate instance = delegateProvider.provide();
        if (instance != null) {
            try {
                instance.track(event, params);
            } catch (Throwable e) {
                LOGGER.error(e);
            }
        }
    }
}
