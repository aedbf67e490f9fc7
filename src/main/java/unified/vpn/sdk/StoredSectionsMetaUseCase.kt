/*
 * Loads and saves each section's meta through ConfigStorageRepository, keyed by section name, with
 * one repository call per section.
 */
package unified.vpn.sdk

internal class StoredSectionsMetaUseCase(
    private val configStorageRepository: ConfigStorageRepository
) {

    suspend fun load(
        sections: List<SectionDescriptor>
    ): Map<String, ConfigSectionMeta> {
        val meta = mutableMapOf<String, ConfigSectionMeta>()
        // If two descriptors share a sectionName, the map keeps only the meta fetched last.
        sections.forEach {
            meta[it.sectionName] = configStorageRepository.getSectionMeta(it.sectionName)
        }
        return meta
    }

    suspend fun save(
        meta: Map<String, ConfigSectionMeta>
    ) {
        meta.forEach { (sectionName, sectionMeta) ->
            configStorageRepository.updateSectionMeta(sectionName, sectionMeta)
        }
    }
}
