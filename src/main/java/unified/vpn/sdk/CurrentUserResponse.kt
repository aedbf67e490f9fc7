/*
 * Gson-mapped reply holding the subscriber object under the JSON key subscriber.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

public data class CurrentUserResponse(
    @SerializedName(
        value = "subscriber"
    )
    public val subscriber: SubscriberEntity
)
