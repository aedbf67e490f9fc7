/*
 * Holds one named section's content string with the metadata that lists its ids.
 */
package unified.vpn.sdk

data class SectionData(
    val name: String,
    val content: String,
    val meta: SectionMeta
)
