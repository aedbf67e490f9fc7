/*
 * Gson-mapped location record with name, description, status and labels, printed field by field in
 * toString.
 */
package unified.vpn.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("labels") val labels: LocationLabel?
) {
    /**
     * labels is printed through its own toString.
     */
    override fun toString() = "LocationEntity(" +
        "name=$name, " +
        "description=$description, " +
        "status=$status, " +
        "labels=$labels" +
        ")"
}
