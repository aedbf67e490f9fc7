/*
 * Fetches each descriptor's stored version string, keyed by section name. A duplicate name keeps
 * the version fetched last.
 */
package unified.vpn.sdk

internal class StoredSectionsVersionUseCase(
    private val configStorageRepository: ConfigStorageRepository
) {

    suspend fun load(sections: List<SectionDescriptor>): Map<String, String> {
        val version = mutableMapOf<String, String>()
        sections.forEach {
            version[it.sectionName] = configStorageRepository.getSectionVersion(it.sectionName)
        }
        return version
    }
}
