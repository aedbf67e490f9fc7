/*
 * Holds the string constants used for partner API requests: endpoint paths, field and header
 * names, auth-method and token values, and the status strings treated as success. The values are
 * reached through nested companions, for example PartnerApiContract.Fields.HYDRA_ROUTES as
 * PartnerApiCredentialsEntity uses it.
 */
package unified.vpn.sdk

class PartnerApiContract {

    class Endpoints {
        companion object {
            const val USER_LOGIN = "/user/login"
            const val USER_VERIFY = "/user/verify"
            const val USER_LOCATION = "/user/locations"
            const val USER_CURRENT = "/user/current"
            const val USER_PERF = "/user/perf"
            const val USER_REMAINING_TRAFFIC = "/user/remainingTraffic"
            const val USER_PROVIDE = "/user/provide"
            const val USER_PURCHASE = "/user/purchase"
            const val USER_LOGOUT = "/user/logout"
            const val CONFIG_CHECK = "/config/check"
            /**
             * This is the only path here that ends in a slash.
             */
            const val CONFIG_GET = "/config/get/"
            const val CONFIG_TOKEN = "/config/token"
        }
    }

    class Fields {
        companion object {
            const val APP_ID = "app"
            /**
             * APP_VERSION and ARG_APP_VERSION share the same string, as do the SDK_VERSION pair
             * and the AUTH_METHOD pair, so either name gives the same key.
             */
            const val APP_VERSION = "app_version"
            const val ARG_APP_VERSION = "app_version"
            const val SDK_VERSION = "sdk_version"
            const val ARG_SDK_VERSION = "sdk_version"
            const val PROXY_LOCATION = "proxy_location"
            const val PROXY_OPTIMAL = "proxy_optimal"
            const val AUTH_METHOD = "auth_method"
            const val ARG_AUTH_METHOD = "auth_method"
            const val ARG_AUTH_TOKEN = "auth_token"
            const val USERNAME = "username"
            const val PASSWORD = "password"
            const val TOKEN = "token"
            const val DEVICE_TYPE = "device_type"
            const val AUTH_HEADER = "Authorization"
            const val TYPE = "type"
            const val ACCESS_TOKEN = "access_token"
            const val PURCHASE_ID = "purchase_id"
            const val SIGNATURES = "signatures"
            const val APP_SIGNATURE = "app_signatures"
            const val CARRIER_ID = "carrier_id"
            /**
             * Matches the "ipaddr" key that PartnerApiCredentialsEntity maps.
             */
            const val IPADDR = "ipaddr"
            const val HYDRA_ROUTES = "hydra_routes"
            const val CONFIG_VERSION = "config_version"
            const val ARG_CONFIGS = "configs"
            const val ARG_PARAMS = "params"
            const val NODE_USER_DNS = "user_dns"
            const val NODE_CUSTOM_DNS = "custom_dns"
            const val LOCATION = "location"
            const val LOCATION_PROFILE = "profile"
        }
    }

    companion object {
        const val AUTH_METHOD_USER = "user"
        const val EMPTY_TOKEN = "empty"

        @Suppress("SpellCheckingInspection")
        val SUCCESS_RESPONSES = hashSetOf("OK", "UNLIMITED")
    }
}
