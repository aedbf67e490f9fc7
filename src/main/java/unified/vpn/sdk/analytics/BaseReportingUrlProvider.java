/*
 * Contract for a provider whose result is delivered through a Kotlin Continuation.
 */
package unified.vpn.sdk.analytics;

import kotlin.coroutines.Continuation;

public interface BaseReportingUrlProvider {
    Object provide(Continuation continuation);
}
