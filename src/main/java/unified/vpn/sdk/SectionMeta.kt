/*
 * Lists the ids in a section's metadata.
 */
package unified.vpn.sdk

data class SectionMeta(
    val ids: List<String>
)
