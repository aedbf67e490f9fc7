/*
 * Holds integer codes, equal to HTTP 403, 404 and 500, naming WireGuard network errors.
 */
package unified.vpn.sdk

class WireguardNetworkError {

    companion object {

        const val CODE_FORBIDDEN: Int = 403

        const val CODE_SESSION_NOT_FOUND: Int = 404

        const val CODE_INTERNAL_SERVER_ERROR: Int = 500
    }
}
