/*
 * Brings stored sections up to the requested versions by downloading each one whose stored version
 * differs and then saving its version and content. saveSection writes content alone and leaves the
 * stored version as it is.
 */
package unified.vpn.sdk

import android.os.Bundle

internal class SectionsFetcherUseCase(
    private val sectionVersionLoaderUseCase: SectionVersionLoaderUseCase,
    private val configStorageRepository: ConfigStorageRepository
) {
    suspend fun loadSections(clientMeta: Bundle?, versions: Map<String, String>) {
        for ((name, version) in versions) {
            // a failing section must not stop loading the others
            runCatching {
                val storedVersion = configStorageRepository.getSectionVersion(name)
                // When this version is already stored, the download is skipped; return@runCatching
                // ends only this entry, and the loop goes on.
                if (storedVersion == version) return@runCatching
                val sectionData = sectionVersionLoaderUseCase.load(clientMeta, name, version)
                // A null load leaves both the stored version and the content unchanged, so a later
                // call tries again.
                sectionData?.let {
                    // The version is written before the content, and an exception from either
                    // write is caught for this section only.
                    configStorageRepository.updateSectionVersion(name, version)
                    configStorageRepository.updateSectionData(name, it)
                }
            }
        }
    }

    suspend fun saveSection(sectionName: String, sectionData: String) {
        configStorageRepository.updateSectionData(sectionName, sectionData)
    }
}
