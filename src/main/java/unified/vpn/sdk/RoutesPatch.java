/*
 * Writes two sections into a Hydra JSON config: the route table and the transport backend pool
 * list. Routes are taken verbatim from options.getHydraRoutes() when that string is non-empty;
 * otherwise they are built from options.routes, one section per IP. Entries from options.proxy
 * feed both parts: the pool uses only the first proxy, while each route section lists them all.
 */
package unified.vpn.sdk;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutesPatch implements HydraConfigPatch {

    /**
     * Builds a one-element array holding a remote pool with fixed sizing values; only the link
     * type and the proxy block vary. An empty proxy list selects plain evssl; otherwise the pool
     * uses evssl_proxy with the first proxy's address, port and SNI.
     */
    private JSONArray generateBackendPool(HydraConfigOptions options)
            throws JSONException {
        JSONArray pools = new JSONArray();
        JSONObject pool = new JSONObject();

        pool.put("impl", "remote");
        pool.put("id", 0);
        pool.put("ip", "0.0.0.0");
        pool.put("port", 443);
        pool.put("prealloc", 8);
        pool.put("preconnect", 8);
        pool.put("allocate", 8);
        pool.put("state_ring_sz", 24);
        pool.put("frame_size", 5824);
        if (options.proxy.isEmpty()) {
            pool.put("link", "evssl");
        } else {
            pool.put("link", "evssl_proxy");
            JSONObject proxyObject = new JSONObject();
            CredentialsProxy credentialsProxy = options.proxy.get(0);
            proxyObject.put("addr", credentialsProxy.getAddress4());
            proxyObject.put("port", credentialsProxy.getPort());
            proxyObject.put("sni", credentialsProxy.getSni());

            // Keeps only the credential after the scheme: a header "Basic abc" yields auth "abc".
            // With no header there is no auth key.
            String auth = (String) credentialsProxy.getHeaders().get("Proxy-Authorization");
            if (auth != null) {
                proxyObject.put("auth", auth.split(" ")[1]);
            }

            pool.put("proxy", proxyObject);
        }
        pools.put(pool);
        return pools;
    }

    /**
     * One entry per protocol key in options.routes, each wrapping that protocol's sections array.
     */
    private JSONObject generateRoutes(HydraConfigOptions options)
            throws JSONException {
        JSONObject routes = new JSONObject();
        for (String protocol : options.routes.keySet()) {
            JSONObject route = new JSONObject();
            route.put("sections", getJsonArray(options, protocol));
            routes.put(protocol, route);
        }
        return routes;
    }

    /**
     * Each IP becomes its own section holding one server with that single IP and the default SNI
     * tag, plus the full proxy list. Example: two IPs under "tcp" give two sections; a null list
     * gives an empty array.
     */
    private JSONArray getJsonArray(HydraConfigOptions options, String protocol)
            throws JSONException {
        JSONArray sections = new JSONArray();

        List<String> ips = options.routes.get(protocol);

        if (ips != null) {
            for (String ip : ips) {
                JSONArray ipArray = new JSONArray();
                ipArray.put(ip);

                JSONObject server = new JSONObject();
                server.put("ips", ipArray);

                JSONArray sniTags = new JSONArray();
                sniTags.put("default");
                server.put("sni_tag", sniTags);

                JSONArray servers = new JSONArray();
                servers.put(server);

                JSONObject section = new JSONObject();

                section.put("servers", servers);
                section.put("proxies", getProxyArray(options));

                sections.put(section);
            }

        }
        return sections;
    }

    /**
     * Unlike the pool's proxy block, these entries carry no auth.
     */
    private JSONArray getProxyArray(HydraConfigOptions options)
            throws JSONException {
        JSONArray proxies = new JSONArray();
        for (CredentialsProxy credentialsProxy : options.proxy) {
            JSONObject proxyObject = new JSONObject();
            proxyObject.put("addr", credentialsProxy.getAddress4());
            proxyObject.put("port", credentialsProxy.getPort());
            proxyObject.put("sni", credentialsProxy.getSni());
            proxies.put(proxyObject);
        }
        return proxies;
    }

    @Override
    public void apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions options, PartnerApiCredentials partnerApiCredentials)
            throws JSONException {
        // A non-empty routes string must be valid JSON object text, or the JSONObject constructor
        // throws JSONException out of apply.
        String routes = options.getHydraRoutes();
        if (!TextUtils.isEmpty(routes)) {
            jsonPatchHelper.patch("sd\\routes", new JSONObject(routes));
        } else {
            jsonPatchHelper.patch("sd\\routes", generateRoutes(options));
        }
        // The pool is always patched, whichever route source was used.
        jsonPatchHelper.patch("modules\\tranceport\\backend\\pools", generateBackendPool(options));
    }
}
