/*
 * Supplies an ExternalReportingDelegate through one provide call that takes no arguments.
 */
package unified.vpn.sdk;

interface SdkExternalReportingContractProvider {

    ExternalReportingDelegate provide();
}
