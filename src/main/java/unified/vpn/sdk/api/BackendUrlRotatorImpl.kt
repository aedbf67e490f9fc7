/*
 * Builds an ordered list of backend URLs and hands it, as the domain source, to a round-robin
 * rotator that serves provide, success and failure. The list is rebuilt on each domains call. In
 * fallback mode it holds remote-config URLs, then config-source URLs, then bundled defaults.
 * Client-info URLs are used only when nothing else was found. Success and failure are synchronized
 * and reinterpret outcomes: HTTP codes of 400 or more count as failures, and not-authorized errors
 * count as successes.
 */
package unified.vpn.sdk.api

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.runBlocking

import unified.vpn.sdk.ClientInfo
import unified.vpn.sdk.GenericHttpResponse
import unified.vpn.sdk.Logger
import unified.vpn.sdk.NotAuthorizedException
import unified.vpn.sdk.RemoteSdkConfigSource
import unified.vpn.sdk.ReportUrlPrefs
import unified.vpn.sdk.ResourceReader
import unified.vpn.sdk.RoundRobinUrlRotator
import unified.vpn.sdk.UnifiedSdkConfigSource
import unified.vpn.sdk.UrlRotator
import unified.vpn.sdk.VpnException
import free.vpn.master.proxy.hotspot.vpnforpubg.R
import unified.vpn.sdk.SectionData

internal class BackendUrlRotatorImpl(
    private val clientInfo: ClientInfo,
    private val gson: Gson,
    reportUrlPrefs: ReportUrlPrefs,
    private val resourceReader: ResourceReader,
    private val configSource: UnifiedSdkConfigSource,
    private val remoteSdkConfigSource: RemoteSdkConfigSource
) : UrlRotator, RoundRobinUrlRotator.DomainSource {

    companion object {
        private val LOGGER = Logger.create("UrlRotatorImpl")
        const val MIN_ERROR_CODE = 400
    }

    /**
     * When both keys are present, backend_urls wins even if it is an empty list; primary is read
     * only when backend_urls is absent.
     */
    data class RemoteUrls(
        @SerializedName("backend_urls")
        val urls: List<String>?,
        @SerializedName("primary")
        val compatUrls: List<String>?
    )

    /**
     * Declared before the init block so it exists when init fills it; if the bundled resource
     * fails to read or parse, it stays empty.
     */
    private val defaultUrls = mutableListOf<String>()

    init {
        val defaultUrls: List<String>? = kotlin.runCatching {
            gson.fromJson(
                resourceReader.readRaw(R.raw.pango_default_urls),
                RemoteUrls::class.java
            )!!.let { it.urls ?: it.compatUrls }
        }.getOrNull()
        this.defaultUrls.addAll(defaultUrls.orEmpty())
    }

    /**
     * Built after init, so the rotator's source already has its default URLs.
     */
    private val urlRotator = RoundRobinUrlRotator(reportUrlPrefs, this)

    private fun addUrl(url: String, urls: MutableList<String>) {
        if (!TextUtils.isEmpty(url)) {
            // cut trailing `/` characters
            val finalUrl = url.replace(Regex("/*$"), "")
            if (!urls.contains(finalUrl)) {
                urls.add(finalUrl)
            }
        }
    }

    private fun addUrls(newUrls: List<String>, urls: MutableList<String>) {
        newUrls.forEach { addUrl(it, urls) }
    }

    /**
     * Any exception, missing section or blank content yields an empty list rather than an error.
     */
    private suspend fun loadRemoteUrls(): List<String> {
        return kotlin.runCatching {
            (remoteSdkConfigSource
                .read(clientInfo.carrierId, RemoteSdkConfigSource.companion.sdkConfigSection) as SectionData?)
                ?.let {
                    if (!it.content.isBlank()) {
                        gson.fromJson(it.content, RemoteUrls::class.java)!!.let { urls ->
                            return@runCatching urls.urls ?: urls.compatUrls
                        }
                    }
                }
            null
        }
            .getOrNull().orEmpty()
    }

    private fun shouldFilterError(vpnException: VpnException): Boolean {
        return vpnException is NotAuthorizedException
    }

    override fun domains(): List<String> {
        // Blocks the calling thread while remote config is read; this repeats on every call,
        // including each call to size.
        return runBlocking {
            val urls = mutableListOf<String>()
            val isUseFallbackUrls = configSource.isUseFallbackUrls()
            if (isUseFallbackUrls) {
                // Remote config urls go first, with the highest priority
                val remoteUrls: List<String> = loadRemoteUrls()
                addUrls(remoteUrls, urls)
            }

            // Urls from config source are only used in fallback mode
            val backendUrls = configSource.loadBackendUrls()
            if (isUseFallbackUrls) {
                addUrls(backendUrls, urls)
            }

            if (urls.isEmpty()) {
                // Add initial client info urls if can not find any
                addUrls(clientInfo.urls, urls)
            }

            // Outside fallback mode with an empty client-info list, defaults are still added, so
            // the list is empty only if every source is empty.
            if (isUseFallbackUrls || urls.isEmpty()) {
                // Default urls are always present in fallback mode
                addUrls(defaultUrls, urls)
            }
            urls
        }
    }

    @Synchronized
    override fun failure(httpUrl: String, error: VpnException) {
        // The error is passed to success with a null response, so it skips the HTTP-code check and
        // reaches urlRotator.success.
        if (!shouldFilterError(error)) {
            urlRotator.failure(httpUrl, error)
        } else {
            // Not authorized errors don't count against the url
            success(httpUrl, null)
        }
    }

    override fun provide(): String {
        return urlRotator.provide()
    }

    override fun size(): Int {
        return domains().size
    }

    @Synchronized
    override fun success(httpUrl: String, response: Any?) {
        if (response is GenericHttpResponse) {
            // For example, a 404 response is turned into a failure with an unexpected exception.
            // That error is not a NotAuthorizedException, so it reaches the rotator's failure
            // path. The nested synchronized call re-enters the same monitor.
            if (response.httpCode >= MIN_ERROR_CODE) {
                // Error status codes should be treated as failure
                failure(httpUrl, VpnException.unexpected(IllegalArgumentException()))
                return
            }
        }
        urlRotator.success(httpUrl)
        LOGGER.verbose("Mark url %s success", httpUrl)
    }
}
