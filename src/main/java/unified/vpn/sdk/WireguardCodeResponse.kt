package unified.vpn.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property code Код ошибки
 *
 */
@Parcelize
data class WireguardCodeResponse(
    val code: Int
) : Parcelable
