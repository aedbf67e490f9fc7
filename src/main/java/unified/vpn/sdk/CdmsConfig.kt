/*
 * Holds one request interval value as a Long.
 */
package unified.vpn.sdk

internal data class CdmsConfig(
    val requestInterval: Long
)
