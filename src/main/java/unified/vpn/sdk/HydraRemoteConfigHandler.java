/*
 * Decodes the partner's base64 config data into JSON and merges it into the Hydra config through
 * JsonPatchHelper. apply returns without change when the partner config or its data is null.
 * patchObject then walks the decoded object key by key and builds paths with a backslash between
 * levels.
 */
package unified.vpn.sdk;

import android.util.Base64;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HydraRemoteConfigHandler implements HydraConfigPatch {

    private void patchObject(JsonPatchHelper jsonPatchHelper, JSONObject jsonObject, String basePath) throws JSONException {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            StringBuilder pathBuilder = new StringBuilder(basePath)
                    .append(key);
            Object existing = jsonPatchHelper.getPath(pathBuilder.toString());
            if (existing == null) {
                jsonPatchHelper.patch(pathBuilder.toString(), value);
                continue;
            }
            // Nested objects merge only where both the existing value and the new one are objects.
            // Anything else, including an object written over a scalar, replaces the old value at
            // that path.
            if (existing instanceof JSONObject) {
                if (value instanceof JSONObject) {
                    // Example: with existing {"a":{"b":1}} and data {"a":{"c":2}}, this patches
                    // path a\c and leaves a\b as it was.
                    patchObject(jsonPatchHelper, (JSONObject) value, pathBuilder + "\\");
                    continue;
                }
                jsonPatchHelper.patch(pathBuilder.toString(), value);
                continue;
            }
            jsonPatchHelper.patch(pathBuilder.toString(), value);
        }
    }

    @Override
    public void apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions hydraConfigOptions,  PartnerApiCredentials partnerApiCredentials) throws JSONException {
        PartnerApiConfig partnerApiConfig = partnerApiCredentials.getConfig();
        if (partnerApiConfig == null) {
            return;
        }
        String base64Data = partnerApiConfig.data;
        if (base64Data == null) {
            return;
        }
        // The decoded bytes become a string in the platform default charset. Invalid base64 or
        // JSON throws out of apply.
        String rawData = new String(Base64.decode(base64Data, Base64.DEFAULT | Base64.NO_PADDING | Base64.NO_WRAP | Base64.NO_CLOSE));
        JSONObject jsonObject = new JSONObject(rawData);
        patchObject(jsonPatchHelper, jsonObject, "");
    }
}
