package unified.vpn.sdk.analytics;

import p9.e_2;

/**
 * Implementations return their result as a plain Object, so callers must cast it.
 */
public interface BaseReportingUrlProvider {
    Object provide(e_2 continuation);
}
