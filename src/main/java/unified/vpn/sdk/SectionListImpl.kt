/*
 * Wraps the JSON map of section name to section data, and answers lookups by a descriptor's
 * section name.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

internal data class SectionListImpl(
    @field:SerializedName("sections_map") val sectionsMap: Map<String, SectionData>
) : SectionList {

    /**
     * Keeps only the entries named by some descriptor; names missing from the map are ignored, and
     * repeated descriptors collapse in the set.
     */
    fun filter(sectionDescriptor: List<SectionDescriptor>): SectionListImpl {
        val names = sectionDescriptor.map { it.sectionName }.toSet()
        val sectionsMap = sectionsMap
            .filter { entry -> names.contains(entry.key) }
        return SectionListImpl(sectionsMap)
    }

    override fun getSection(sectionDescriptor: SectionDescriptor): SectionData? {
        // Null when no section has this name.
        return sectionsMap[sectionDescriptor.sectionName]
    }

    override fun getAllSections(): Map<String, SectionData> {
        return sectionsMap
    }

    fun isEmpty() = getAllSections().isEmpty()
}
