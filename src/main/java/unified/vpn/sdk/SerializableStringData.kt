/*
 * Holds one nullable string of raw data, filled by SerializableStringDataAdapter.
 */
package unified.vpn.sdk

internal data class SerializableStringData(
    val data: String?
)
