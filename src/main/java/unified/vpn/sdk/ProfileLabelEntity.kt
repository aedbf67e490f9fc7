/*
 * Gson-mapped label holding only one nullable description string.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ProfileLabelEntity(
    @SerializedName("description")
    val description: String?
)
