/*
 * Pairs a test name with its group, read from JSON; the group defaults to "A".
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class Experiment(
    @field:SerializedName("test_id") val name: String = "",
    @field:SerializedName("group_id") val group: String = "A"
)
