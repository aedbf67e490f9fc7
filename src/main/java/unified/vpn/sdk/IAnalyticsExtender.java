/*
 * Contract for adding data from a config of type T to an ExternalTrackingData object.
 */
package unified.vpn.sdk;

public interface IAnalyticsExtender<T> {
    void extendAnalytics(ExternalTrackingData data, T config);
}
