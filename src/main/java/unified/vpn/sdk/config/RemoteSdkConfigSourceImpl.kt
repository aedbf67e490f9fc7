/*
 * Keeps a per-carrier cache of remote config sections in key-value storage and answers section
 * lookups from that cache. Bus events call fetch, which launches one coroutine that walks the
 * carriers and stores each fetched SectionList as JSON under the key prefix plus the carrier name.
 * The read and readAll methods parse the stored JSON on the IO dispatcher and treat blank or
 * unparsable entries as absent. Each new fetch cancels the job of the previous one.
 */
package unified.vpn.sdk.config

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unified.vpn.sdk.BusListener
import unified.vpn.sdk.CarrierDepsHolder
import unified.vpn.sdk.CarrierLoginEvent
import unified.vpn.sdk.Config
import unified.vpn.sdk.EventBus
import unified.vpn.sdk.KeyValueStorage
import unified.vpn.sdk.RemoteSdkConfigSource
import unified.vpn.sdk.SectionData
import unified.vpn.sdk.SectionDescriptor
import unified.vpn.sdk.SectionList
import unified.vpn.sdk.VpnState
import unified.vpn.sdk.VpnStateEvent

// Fetches the remote config sections for every logged-in carrier and caches
// them as JSON in the key-value storage, one entry per carrier.
//
// A fetch is started on carrier login and whenever the VPN state changes to IDLE.
class RemoteSdkConfigSourceImpl(
    private val gson: Gson,
    private val carrierDepsHolder: CarrierDepsHolder,
    eventBus: EventBus,
    private val keyValueStorage: KeyValueStorage,
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO)
) : RemoteSdkConfigSource, BusListener {
    /**
     * Holds the latest fetch so that the next fetch can cancel it before starting.
     */
    private var configJob: Job? = null
    /**
     * Starts as UNKNOWN, so the first IDLE event always counts as a change and triggers a fetch.
     */
    private var lastState: VpnState = VpnState.UNKNOWN

    init {
        // Events can reach onReceiveEvent as soon as construction finishes.
        eventBus.register(this)
    }

    private fun fetch() {
        configJob?.cancel()
        configJob = scope.launch {
            carrierDepsHolder.backends.forEach { (carrier, backend) ->
                // skip carriers without an access token
                if (backend.accessToken().isBlank()) return@forEach
                // Carriers that have a backend but no entry in configs are skipped as well.
                val config = carrierDepsHolder.configs[carrier] ?: return@forEach
                loadConfigData(carrier, config)
            }
        }
    }

    private suspend fun loadConfigData(carrier: String, config: Config) {
        // failures are ignored; the previously cached data stays in place
        runCatching {
            // All four sections come from one request, and the resulting SectionList replaces the
            // carrier's whole cached entry.
            val sections = listOf(
                RemoteSdkConfigSource.sdkConfigSection,
                RemoteSdkConfigSource.fireshieldConfigSection,
                RemoteSdkConfigSource.cnlConfigSection,
                RemoteSdkConfigSource.bplConfigSection
            )
            val configData: SectionList = config.fetch(sections, emptyMap())
            keyValueStorage.edit()
                .putString(SDK_CONFIG_CACHE_KEY + carrier, gson.toJson(configData))
                .apply()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun safeReadContent(
        json: String,
        sectionDescriptor: SectionDescriptor
    ): SectionData? {
        return if (json.isBlank())
            null
        else try {
            // Malformed JSON throws and lands in the catch, while a section missing from a valid
            // list yields null from getSection.
            gson.fromJson(json, SectionList::class.java)
                .getSection(sectionDescriptor)
        } catch (t: Throwable) {
            null
        }
    }

    override fun onReceiveEvent(event: Any) {
        when (event) {
            is VpnStateEvent -> {
                // A fetch happens only on a transition into IDLE. For example, UNKNOWN to IDLE
                // fetches, a repeated IDLE does not, and any other state followed by IDLE fetches
                // again.
                if (lastState != event.vpnState && event.vpnState == VpnState.IDLE)
                    fetch()
                lastState = event.vpnState
            }
            is CarrierLoginEvent -> fetch()
        }
    }

    override suspend fun read(carrier: String, section: SectionDescriptor): SectionData? =
        withContext(Dispatchers.IO) {
            // A carrier with no cached entry reads as "", which safeReadContent turns into null.
            val content = keyValueStorage.getString(SDK_CONFIG_CACHE_KEY + carrier, "")
            safeReadContent(content, section)
        }

    override suspend fun readAll(sectionDescriptor: SectionDescriptor): List<SectionData> =
        withContext(Dispatchers.IO) {
            val keys = keyValueStorage.keysForPrefix(SDK_CONFIG_CACHE_KEY)
            // Entries that are blank, unparsable or lacking the section are dropped by mapNotNull.
            keys.mapNotNull {
                val content = keyValueStorage.getString(it, "")
                safeReadContent(content, sectionDescriptor)
            }
        }

    companion object {
        const val SDK_CONFIG_CACHE_KEY = "sdk:config:key:"
    }
}
