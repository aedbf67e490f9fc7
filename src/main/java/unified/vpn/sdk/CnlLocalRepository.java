/*
 * Stores each request's list of CnlConfig as JSON text in a key-value store, under a key built
 * from a fixed prefix plus the request id. store serializes and writes the list, load reads it
 * back and parses it, and clear deletes the entry.
 */
package unified.vpn.sdk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

class CnlLocalRepository implements CnlRepository {

    private final Gson gson;
    private final KeyValueStorage storeHelper;

    /**
     * The request id is appended with no separator, so id "abc" maps to key
     * "data:cnl:config:localabc".
     */
    static final String KEY_LOCAL_CNL_CONFIG = "data:cnl:config:local";

    public CnlLocalRepository(Gson gson, KeyValueStorage storeHelper) {
        this.gson = gson;
        this.storeHelper = storeHelper;
    }

    @Override
    public void store(String requestId, List<CnlConfig> config) {
        String json = gson.toJson(config);
        storeHelper
                .edit()
                .putString(KEY_LOCAL_CNL_CONFIG + requestId, json)
                .apply();
    }

    @Override
    public List<CnlConfig> load(String requestId) {
        // A missing key yields the empty-string default, which Gson parses to null, so nothing
        // stored gives an empty list.
        String json = storeHelper.getString(KEY_LOCAL_CNL_CONFIG + requestId, "");
        Type type = new TypeToken<List<CnlConfig>>() {
        }.getType();
        List<CnlConfig> result = (List<CnlConfig>) gson.fromJson(json, TypeToken.get(type));
        if (result == null) {
            return new ArrayList<>();
        } else {
            return result;
        }
    }

    @Override
    public void clear(String requestId) {
        storeHelper.edit().remove(KEY_LOCAL_CNL_CONFIG + requestId).apply();
    }
}
