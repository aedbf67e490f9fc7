/*
 * Internal Gson-mapped location profile with a name and profile labels, printed field by field in
 * toString.
 */
package unified.vpn.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class LocationProfileEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("labels") val labels: ProfileLabelEntity?
) {
    override fun toString() = "LocationProfileEntity(" +
        "name=$name, " +
        "labels=$labels" +
        ")"
}
