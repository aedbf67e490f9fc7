/*
 * Applies the patch list found at application.sd.patches in the options' patchData JSON to the
 * Hydra config. Empty data, or any missing level in that path, leaves the config untouched.
 */
package unified.vpn.sdk;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class HydraRemotePatchHandler implements HydraConfigPatch {

    private final Logger logger;

    public HydraRemotePatchHandler(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions hydraConfigOptions, PartnerApiCredentials partnerApiCredentials) {
        String patchData = hydraConfigOptions.patchData;
        if (TextUtils.isEmpty(patchData)) {
            return;
        }
        // Every error, including bad JSON or a failing patch, is logged and swallowed, so apply
        // never throws.
        try {
            JSONObject rootData = new JSONObject(patchData);
            JSONObject application = rootData.optJSONObject("application");
            if (application == null) {
                return;
            }
            JSONObject sdMod = application.optJSONObject("sd");
            if (sdMod != null) {
                JSONArray patches = sdMod.optJSONArray("patches");
                if (patches != null) {
                    jsonPatchHelper.patch(patches);
                }
            }
        } catch (Throwable e) {
            logger.error(e);
        }
    }
}
