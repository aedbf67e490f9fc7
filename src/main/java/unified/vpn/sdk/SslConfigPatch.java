/*
 * Writes a fixed TLS settings object into the Hydra config at modules\tranceport\ssl on every
 * apply, whatever the options or credentials. generateSSL builds the object from the Constants
 * class: server auth level, a colon-joined cipher list, curves, signature algorithms, the ALPN and
 * extended master secret flags, and the ALPN protocol list.
 */
package unified.vpn.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SslConfigPatch implements HydraConfigPatch {

    private JSONObject generateSSL() throws JSONException {
        JSONObject ssl = new JSONObject();
        ssl.put(Constants.KEY_SERVER_AUTH, Constants.DEFAULT_SERVER_AUTH);
        // TextUtils.join produces a single string in list order, such as
        // "ECDHE-RSA-AES256-GCM-SHA384:ECDHE-ECDSA-AES256-GCM-SHA384:…".
        ssl.put(Constants.KEY_CIPHERS, TextUtils.join(":", Constants.DEFAULT_CIPHERS));
        ssl.put(Constants.KEY_CURVES, Constants.DEFAULT_CURVES);
        ssl.put(Constants.KEY_SIGALGS, Constants.DEFAULT_SIGALGS);
        ssl.put(Constants.KEY_ALPN_ON, Constants.DEFAULT_ALPN_ON);
        ssl.put(Constants.KEY_EXTENDED_MS_ON, Constants.DEFAULT_EXTENDED_MS_ON);
        ssl.put(Constants.KEY_ALPNNS, Constants.DEFAULT_ALPNNS);
        return ssl;
    }

    @Override
    public void apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions options, PartnerApiCredentials credentials) throws JSONException {
        // Backslashes separate the path segments, the same form SniPatch uses for sd\SNIs.
        jsonPatchHelper.patch("modules\\tranceport\\ssl", generateSSL());
    }

    public SslConfigPatch() {}

    public static class Constants {

        private Constants() {

        }

        static final String KEY_SERVER_AUTH = "server_auth";
        static final int DEFAULT_SERVER_AUTH = 2;

        static final String KEY_CIPHERS = "ciphers";

        /**
         * Filled by the static block below, and the order of the additions is the order of the
         * joined cipher string.
         */
        static final List<String> DEFAULT_CIPHERS = new ArrayList<>();

        static {
            DEFAULT_CIPHERS.add("ECDHE-RSA-AES256-GCM-SHA384");
            DEFAULT_CIPHERS.add("ECDHE-ECDSA-AES256-GCM-SHA384");
            DEFAULT_CIPHERS.add("DHE-RSA-AES256-GCM-SHA384");
            DEFAULT_CIPHERS.add("ECDHE-RSA-AES256-SHA");
            DEFAULT_CIPHERS.add("ECDHE-ECDSA-AES128-GCM-SHA256");
            DEFAULT_CIPHERS.add("DHE-RSA-AES256-SHA256");
            DEFAULT_CIPHERS.add("ECDHE-ECDSA-AES256-SHA384");
            DEFAULT_CIPHERS.add("ECDHE-RSA-AES128-GCM-SHA256");
            DEFAULT_CIPHERS.add("ECDHE-ECDSA-AES128-SHA256");
            DEFAULT_CIPHERS.add("ECDHE-RSA-AES128-SHA256");
            DEFAULT_CIPHERS.add("DHE-RSA-AES128-GCM-SHA256");
            DEFAULT_CIPHERS.add("ECDHE-ECDSA-AES128-SHA");
        }

        static final String KEY_CURVES = "curves";

        /**
         * Colon-separated like the ciphers, while DEFAULT_ALPNNS below is comma-separated; each
         * string is written into the JSON as-is.
         */
        static final String DEFAULT_CURVES = "P-256:P-384";

        static final String KEY_SIGALGS = "sigalgs";

        static final String DEFAULT_SIGALGS = "RSA+SHA1:ECDSA+SHA1:ECDSA+SHA256:RSA+SHA256:ECDSA+SHA384:RSA+SHA384";

        static final String KEY_ALPN_ON = "alpn_on";
        static final int DEFAULT_ALPN_ON = 1;

        static final String KEY_EXTENDED_MS_ON = "extended_ms_on";
        static final int DEFAULT_EXTENDED_MS_ON = 1;

        static final String KEY_ALPNNS = "alpns";
        static final String DEFAULT_ALPNNS = "spdy/2,http/1.1,h2";
    }
}
