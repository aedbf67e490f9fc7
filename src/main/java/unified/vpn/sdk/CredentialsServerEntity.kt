/*
 * Gson-mapped server entry with mutable fields; name, address and country may be null, while port
 * is a plain Int.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

public data class CredentialsServerEntity(@SerializedName("name") public var name: String?,
                                          @SerializedName("address") public var address: String?,
                                          @SerializedName("port") public var port: Int,
                                          @SerializedName("country") public var country: String?)
