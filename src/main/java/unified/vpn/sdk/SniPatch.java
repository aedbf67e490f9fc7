/*
 * Copies the per-key host lists from options.snis into a JSON object and writes it into the Hydra
 * config at sd\SNIs through JsonPatchHelper. The patch is only applied when the map has at least
 * one key.
 */
package unified.vpn.sdk;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SniPatch implements HydraConfigPatch {

    private JSONObject generateSNIs(HydraConfigOptions options) throws JSONException {
        JSONObject object = new JSONObject();
        for (String key : options.snis.keySet()) {
            JSONArray array = new JSONArray();
            List<String> values = options.snis.get(key);
            // A key mapped to null is left out of the output entirely, while an empty list still
            // produces an empty array under its key.
            if (values != null) {
                for (String host : values) {
                    array.put(host);
                }
                object.put(key, array);
            }
        }
        return object;
    }

    @Override
    public void apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions options, PartnerApiCredentials credentials) throws JSONException {
        if (!options.snis.isEmpty()) {
            jsonPatchHelper.patch("sd\\SNIs", generateSNIs(options));
        }
    }
}
