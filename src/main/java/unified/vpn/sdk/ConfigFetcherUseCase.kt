/*
 * Fills local section storage from one of three sources and then returns what storage holds for
 * the requested descriptors. load first tries the embedded debug config. If sectionListMaker turns
 * that into null, load asks the remote loader using the stored versions. Only when that response
 * is null does it fall back to the embedded config. Every path stores through processConfig, and
 * every step shares one attempt_id bundle.
 */
package unified.vpn.sdk

import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

internal class ConfigFetcherUseCase(
    private val configSettingsUseCase: ConfigSettingsUseCase,
    private val configDataLoaderUseCase: ConfigDataLoaderUseCase,
    private val sectionsFetcherUseCase: SectionsFetcherUseCase,
    private val storedSectionsVersionUseCase: StoredSectionsVersionUseCase,
    private val storedSectionsMetaUseCase: StoredSectionsMetaUseCase,
    private val storedSectionsReaderUseCase: StoredSectionsReaderUseCase,private val embeddedDebugConfigFetcher: DebugEmbeddedConfigFetcherUseCase,
    private val sectionListMaker: SectionListMaker
) {
    /**
     * Stores the TTL first and unconditionally, so a null configs map still updates the settings.
     */
    private suspend fun processConfig(
        configs: Map<String, ConfigDataSection>?,
        bundle: Bundle,
        ttl: Long
    ) {
        configSettingsUseCase.store(
            CdmsConfig(ttl)
        )

        // Linked maps keep the sections in the order configs iterates them when they are passed
        // on.
        val sections = linkedMapOf<String, CharSequence>()
        val sectionMap = linkedMapOf<String, ConfigSectionMeta>()
        if (configs != null) {
            configs.forEach { (name, section) ->
                if (!section.version.isNullOrEmpty()) {
                    sections[name] = section.version
                }
                section.ids?.let { ids ->
                    sectionMap[name] = ConfigSectionMeta(ids)
                }
            }
        }
        // When a map is empty, the matching save or load call is skipped entirely.
        if (sectionMap.isNotEmpty()) {
            storedSectionsMetaUseCase.save(sectionMap)
        }
        if (sections.isNotEmpty()) {
            sectionsFetcherUseCase.loadSections(
                bundle, sections
            )
        }
    }

    /**
     * Every version is set to null, so processConfig queues nothing for loading and only stores
     * the TTL and the ids meta. Each section's content is then saved directly. A null pair does
     * nothing.
     */
    private suspend fun processWithFallbackAndDebugConfigs(
        sectionListConfig: Pair<Long, SectionListImpl>?,
        bundle: Bundle
    ) {
        if (sectionListConfig != null) {
            Log.d("whoami_embedded","pairTtlConfig != null is true")
            val sectionListFallback = sectionListConfig.second
            val sectionsFallback = with(sectionListFallback) {
                    this.sectionsMap.mapValues { section ->
                        val ids = section.value.meta.ids
                        ConfigDataSection(error = null, version = null, ids = ids)
                    }
                }
            processConfig(sectionsFallback, bundle, sectionListConfig.first)
            sectionListFallback.sectionsMap.forEach { (name, section) ->
                sectionsFetcherUseCase.saveSection(
                    name = name,
                    section = section.content
                )
            }
            Log.d("whoami_embedded", "from file parsed : $sectionListFallback")
        }
    }



    suspend fun load(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>
    ): SectionListImpl = withContext(Dispatchers.IO) {
        // A single random attempt_id is shared by every call made during this load.
        val bundle = Bundle().apply {
            putString("attempt_id", UUID.randomUUID().toString())
        }

        val embeddedParsedDebugConfig = embeddedDebugConfigFetcher.loadDebugConfig()
        val embeddedConfigResult = sectionListMaker.getFromConfig(embeddedParsedDebugConfig)

        // A non-null debug result skips the stored versions and the remote loader entirely.
        if (embeddedConfigResult != null) {
        Log.d("whoami_embedded", "working with whoami.json")
        processWithFallbackAndDebugConfigs(embeddedConfigResult, bundle)
        }
        else{
            Log.d("whoami_embedded", "working with load sections")
            val versions = storedSectionsVersionUseCase.load(
                sectionDescriptors
            )

            val response = configDataLoaderUseCase.load(params, bundle, versions)

            if (response != null) {
                processConfig(
                    configs = response.configs,
                    bundle = bundle,
                    ttl = response.ttl
                )
            }
            else {
                Log.d("whoami_embedded", "working with fallback as response == null")
                // This fallback uses loadEmbeddedConfig rather than loadDebugConfig. If it also
                // yields null, nothing is stored here.
                val embeddedFallbackParsedDebugConfig = embeddedDebugConfigFetcher.loadEmbeddedConfig()
                val embeddedFallbackConfigResult = sectionListMaker.getFromConfig(embeddedFallbackParsedDebugConfig)
                processWithFallbackAndDebugConfigs(embeddedFallbackConfigResult, bundle)
            }
        }
        // Runs on every path, so the result reflects the existing storage plus anything written
        // above.
        val sectionList = storedSectionsReaderUseCase.read(
            sectionDescriptors
        )
            Log.d("whoami", "SectionList rslt : $sectionList")

        return@withContext sectionList

    }
}
