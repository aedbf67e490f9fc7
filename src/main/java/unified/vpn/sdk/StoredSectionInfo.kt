/*
 * Pairs a version string with a Long time value.
 */
package unified.vpn.sdk

data class StoredSectionInfo(
    val version: String,
    val time: Long
)
