/*
 * Reads and writes the stored section list and each section's data string through
 * ConfigStorageRepository. When no list is stored, an empty list is used instead.
 */
package unified.vpn.sdk

internal class StoredSectionsDataUseCase(
    private val configStorageRepository: ConfigStorageRepository
) {

    suspend fun loadAll(): SectionListImpl {
        return configStorageRepository.loadSections() ?: SectionListImpl(
            sections = emptyMap()
        )
    }

    suspend fun load(
        sections: List<SectionDescriptor>
    ): Map<String, String> {
        val data = mutableMapOf<String, String>()
        sections.forEach {
            data[it.sectionName] = configStorageRepository.getSectionData(it.sectionName)
        }
        return data
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    suspend fun saveAll(sectionList: SectionListImpl) = configStorageRepository.saveSections(
        sectionList
    )

    suspend fun clearSectionsData() {
        // Clears only the sections named in the stored list: each one's data becomes an empty
        // string and its meta an empty id list. The list itself is not rewritten.
        loadAll().sectionsMap.forEach { (_, value) ->
            configStorageRepository.updateSectionData(value.name, "")
            configStorageRepository.updateSectionMeta(value.name, ConfigSectionMeta(emptyList()))
        }
    }
}
