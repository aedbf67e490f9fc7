/*
 * Gson-mapped login reply pairing the subscriber with the access token, and toString prints both.
 */
package unified.vpn.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginResponse(
    @SerializedName("subscriber")
    val subscriber: SubscriberEntity,
    @SerializedName("access_token")
    val accessToken: String
) {
    override fun toString(): String = "LoginResponse(" +
        "subscriber=$subscriber, " +
        "accessToken=$accessToken" +
        ")"
}
