/*
 * Looks up the config for the caller's carrier, fetches its Hydra template section and returns
 * that section's content, blocking the calling thread until the fetch finishes.
 */
package unified.vpn.sdk

import kotlinx.coroutines.runBlocking

class ConfigApiHydraTemplate(
    private val configs: Map<String, Config>
) : HydraTemplateSource {

    object HydraTemplateSection : SectionDescriptor(SECTION_SDK_HYDRA_TEMPLATE)

    override fun read(
        clientInfo: ClientInfo,
        sessionConfig: SessionConfig,
        credentials: PartnerApiCredentials,
        extras: MutableMap<String, String?>
    ): String? = runBlocking {
        /**
         * A carrier with no config returns null at once, and any thrown error also gives null; in
         * those cases extras may be left untouched.
         */
        runCatching {
            val config = configs[clientInfo.carrierId] ?: return@runCatching null
            val section = config.fetch(listOf(HydraTemplateSection), emptyMap())
            val selectedSection = section.getSection(HydraTemplateSection)
            // Ids are joined with commas, so [7, 9] becomes "7,9"; a missing section stores null
            // under this key.
            extras[EXTRA_CONFIG_ID] = selectedSection?.meta?.ids?.joinToString(",")
            selectedSection?.content
        }.getOrNull()
    }

    companion object {
        const val SECTION_SDK_HYDRA_TEMPLATE = "sdk_hydra_template"
        const val EXTRA_CONFIG_ID = "hydra_template_config_id"
    }
}
