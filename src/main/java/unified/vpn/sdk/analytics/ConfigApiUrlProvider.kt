package unified.vpn.sdk.analytics

import g8.o_2
import h8.b_2
import unified.vpn.sdk.AnalyticsConfig
import unified.vpn.sdk.RemoteSdkConfigSource

class ConfigApiUrlProvider(private val gson: o_2, private val remoteSdkConfigSource: RemoteSdkConfigSource) : BaseReportingUrlProvider {
    override suspend fun provide(): List<AnalyticsConfig> {
        // Read failures give an empty list instead of throwing.
        return try {
            // Null results are dropped, so fewer configs than sections may come back.
            remoteSdkConfigSource.readAll(RemoteSdkConfigSource.sdkConfigSection).mapNotNull {
                // A section that fails to parse is skipped
                try {
                    gson.b(RemoteUrls::class.java, it.content)?.analyticsConfig
                } catch (e: Throwable) {
                    null
                }
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    data class RemoteUrls(
        @b_2("reporting")
        val analyticsConfig: AnalyticsConfig
    )
}
