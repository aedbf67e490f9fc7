/*
 * Reads each entry of the SDK config section from the remote config source, parses that entry's
 * JSON content as a RemoteUrls wrapper and collects the analytics config found under its
 * "reporting" key.
 */
package unified.vpn.sdk.analytics

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import unified.vpn.sdk.AnalyticsConfig
import unified.vpn.sdk.RemoteSdkConfigSource

class ConfigApiUrlProvider(private val gson: Gson, private val remoteSdkConfigSource: RemoteSdkConfigSource) : BaseReportingUrlProvider {
    override suspend fun provide(): List<AnalyticsConfig> {
        return try {
            remoteSdkConfigSource.readAll(RemoteSdkConfigSource.sdkConfigSection).mapNotNull {
                // A section that fails to parse is skipped
                try {
                    gson.fromJson(it.content, RemoteUrls::class.java)?.analyticsConfig
                } catch (e: Throwable) {
                    null
                }
            }
        } catch (e: Throwable) {
            // A failure while reading the section gives an empty list instead of throwing to the
            // caller.
            emptyList()
        }
    }

    data class RemoteUrls(
        @SerializedName("reporting")
        val analyticsConfig: AnalyticsConfig
    )
}
