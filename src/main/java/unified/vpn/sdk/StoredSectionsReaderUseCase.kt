/*
 * Builds a SectionListImpl by loading stored data and meta for the same descriptors, then pairing
 * them by section name.
 */
package unified.vpn.sdk

internal class StoredSectionsReaderUseCase(
    private val storedSectionsDataUseCase: StoredSectionsDataUseCase,
    private val storedSectionsMetaUseCase: StoredSectionsMetaUseCase
) {

    suspend fun read(sections: List<SectionDescriptor>): SectionListImpl {
        val data = storedSectionsDataUseCase.load(sections)
        val meta = storedSectionsMetaUseCase.load(sections)

        val resultData = mutableMapOf<String, SectionData>()
        // Looping over data, not meta, decides which sections appear. A section with no meta entry
        // gets an empty SectionMeta, and only the ids are copied from stored meta.
        data.forEach { (sectionName, sectionData) ->
            resultData[sectionName] = SectionData(
                name = sectionName,
                data = sectionData,
                meta = meta[sectionName]?.let { sectionMeta ->
                    SectionMeta(sectionMeta.ids)
                } ?: SectionMeta(emptyList())
            )
        }
        return SectionListImpl(
            sections = resultData
        )
    }
}
