/*
 * Turns the debug tracking URL from the SDK config source into one analytics config named
 * "hydra_kit", or returns an empty list when that URL is null or empty.
 */
package unified.vpn.sdk.analytics

import android.text.TextUtils
import unified.vpn.sdk.AnalyticsConfig
import unified.vpn.sdk.UnifiedSdkConfigSource

class PrefsConfigUrlProvider(private val configSource: UnifiedSdkConfigSource) : BaseReportingUrlProvider {

    override suspend fun provide(): List<AnalyticsConfig> {
        val url = configSource.debugTrackingUrl()

        return if (TextUtils.isEmpty(url)) {
            emptyList()
        } else {
            listOf(
                AnalyticsConfig("hydra_kit", listOf(url))
            )
        }
    }
}
