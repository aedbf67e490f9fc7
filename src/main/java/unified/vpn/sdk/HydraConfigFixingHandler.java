/*
 * Patches a Hydra JSON config in place through JsonPatchHelper. apply first makes sure the
 * generic-proxy plugin chain holds a plugin named gnrprx, adding one with id 2 if none exists. It
 * then empties the categorization services list when that list holds exactly one entry, "ip". The
 * options, credentials and continuation arguments are unused, and apply returns Unit directly
 * without suspending.
 */
package unified.vpn.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class HydraConfigFixingHandler implements HydraConfigPatch {
    private final JSONObject createPluginObj() throws JSONException {
        JSONObject pluginObj = new JSONObject();
        pluginObj.put("name", "gnrprx");
        pluginObj.put("id", 2);
        return pluginObj;
    }

    private final void ensurePluginChainHasDefault(JsonPatchHelper jsonPatchHelper) throws JSONException {
        // Paths use a backslash as separator. A missing array starts out empty, so the chain is
        // then created holding only the default plugin.
        JSONArray pluginChain = jsonPatchHelper.findArray("modules\\viper\\generic-proxy\\plugin-chain");
        if (pluginChain == null) {
            pluginChain = new JSONArray();
        }
        int length = pluginChain.length();
        boolean hasDefault = false;
        for (int i = 0; i < length; i++) {
            JSONObject plugin = pluginChain.optJSONObject(i);
            // Entries that are not JSON objects have no name and never count as the default
            // plugin.
            String name = plugin != null ? plugin.optString("name") : null;
            if ("gnrprx".equals(name)) {
                hasDefault = true;
            }
        }
        if (!hasDefault) {
            pluginChain.put(createPluginObj());
        }
        // The chain is written back even when nothing was added, so a chain that was absent always
        // ends up present in the config.
        jsonPatchHelper.patch("modules\\viper\\generic-proxy\\plugin-chain", pluginChain);
    }

    private final void ensureServices(JsonPatchHelper jsonPatchHelper) throws JSONException {
        Object path = jsonPatchHelper.getPath("modules\\viper\\categorization\\services");
        if (path instanceof JSONArray) {
            JSONArray services = (JSONArray) path;
            // A list of ["ip"] becomes []. A list such as ["ip", "dns"], or a value that is not an
            // array, is left unchanged.
            if (services.length() == 1 && Intrinsics.areEqual(services.get(0), "ip")) {
                jsonPatchHelper.patch("modules\\viper\\categorization\\services", new JSONArray());
            }
        }
    }

    @Override
    public Object apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions hydraConfigOptions, PartnerApiCredentials partnerApiCredentials, Continuation continuation) throws JSONException {
        ensurePluginChainHasDefault(jsonPatchHelper);
        ensureServices(jsonPatchHelper);
        return Unit.INSTANCE;
    }
}
