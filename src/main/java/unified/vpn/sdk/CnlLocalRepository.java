package unified.vpn.sdk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class CnlLocalRepository implements CnlRepository {

    private final n8.o_2 gson;
    private final KeyValueStorage storeHelper;

    /**
     * Each key is this prefix with the request id appended directly, so every request id has its
     * own entry.
     */
    static final String KEY_LOCAL_CNL_CONFIG = "data:cnl:config:local";

    public CnlLocalRepository(n8.o_2 gson, KeyValueStorage storeHelper) {
        this.gson = gson;
        this.storeHelper = storeHelper;
    }

    @Override
    public void store(String requestId, List<CnlConfig> config) {
        String json = gson.h(config);
        storeHelper
                .edit()
                .putString(KEY_LOCAL_CNL_CONFIG + requestId, json)
                .apply();
    }

    @Override
    public List<CnlConfig> load(String requestId) {
        String json = storeHelper.getString(KEY_LOCAL_CNL_CONFIG + requestId, "");
        Type type = new s8.a_2<List<CnlConfig>>() {
        }.getType();
        n8.o_2 gson = this.gson;
        List<CnlConfig> result = (List<CnlConfig>) gson.c(json, s8.a_2.get(type));
        // A null result becomes a new empty list, so load never returns null.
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
