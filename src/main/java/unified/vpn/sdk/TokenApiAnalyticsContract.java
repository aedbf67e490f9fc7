/*
 * Holds the event names, argument keys and reason values that TokenApiAnalytics writes into
 * tracking bundles and JSON payloads.
 */
package unified.vpn.sdk;

final class TokenApiAnalyticsContract {

    /**
     * EVENT_REQUEST and EVENT_RESPONSE name the two events that forCheck and forGet set.
     */
    public static final String EVENT_REQUEST = "api_request";

    public static final String EVENT_RESPONSE = "api_response";

    public static final String ARG_DETAILS = "details";

    public static final String ARG_CONTENT = "api_content";

    public static final String ARG_CREATE_TIME = "create_time";

    public static final String ARG_EXPIRE_TIME = "expire_time";

    public static final String ARG_CONFIGS = "configs";

    public static final String ARG_VERSION = "version";

    public static final String ARG_RESPONSE = "response";

    /**
     * ARG_REASON holds one of the two REASON_ values below.
     */
    public static final String ARG_REASON = "reason";

    public static final String REASON_EXPIRED = "expired";

    public static final String REASON_ABSENT = "absent";

    /**
     * Companion has only a private constructor and no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }}
