/*
 * toBundle writes three JSON strings under fixed keys, and the other methods read them back. Both
 * sides must therefore agree on keys and serializers: the credentials go through
 * ApiResponseMapper, and the session config and client info go through the given Gson.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * Writes and reads what a VPN start carries in its custom params bundle: the credentials, the
 * session config and the client info, each as JSON.
 */
class SwitcherParametersReader {

    /**
     * The writer and the readers share these keys, so renaming one breaks bundles that were
     * written with the old name.
     */
    static final String KEY_CREDENTIALS = "response";
    static final String KEY_SESSION_CONFIG = "start_params";
    static final String KEY_CLIENT_INFO = "client_info";

    private final Gson gson;
    private final ApiResponseMapper mapper = new ApiResponseMapper();

    public SwitcherParametersReader(Gson gson) {
        this.gson = gson;
    }

    public Bundle toBundle(PartnerApiCredentials credentials, SessionConfig sessionConfig, ClientInfo clientInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CREDENTIALS, mapper.serialize(credentials));
        bundle.putString(KEY_SESSION_CONFIG, gson.toJson(sessionConfig));
        bundle.putString(KEY_CLIENT_INFO, gson.toJson(clientInfo));
        return bundle;
    }

    @Nullable
    public PartnerApiCredentials credentialsFromResponse(Bundle bundle) {
        return mapper.deserialize(bundle.getString(KEY_CREDENTIALS));
    }

    public SwitcherStartConfig startConfigFromResponse(Bundle bundle) {
        // If the key is missing, getString gives null and Gson.fromJson of a null string returns
        // null, so the start config then holds a null session config.
        return new SwitcherStartConfig(gson.fromJson(bundle.getString(KEY_SESSION_CONFIG), SessionConfig.class), clientInfo(bundle));
    }

    public ClientInfo clientInfo(Bundle bundle) {
        return gson.fromJson(bundle.getString(KEY_CLIENT_INFO), ClientInfo.class);
    }
}
