/*
 * A config patch that writes proxy rules, generated from the context and from the options' type
 * and proxyRules, into the generic-proxy module of the config.
 */
package unified.vpn.sdk;

import android.content.Context;

import org.json.JSONException;

public class ProxyRulesPatch implements HydraConfigPatch {

    private final Context context;

    public ProxyRulesPatch(Context context) {
        this.context = context;
    }

    @Override
    public void apply(JsonPatchHelper helper, HydraConfigOptions options,
                      PartnerApiCredentials apiCredentials) throws JSONException {
        // Keys are separated by backslashes, so the patched path is
        // modules\viper\generic-proxy\proxy-rules.
        String location = "modules\\viper\\generic-proxy";
        helper.patch(location + "\\proxy-rules", HydraProxyRules.generateGenericProxyRules(context, options.type, options.proxyRules));
    }

}
