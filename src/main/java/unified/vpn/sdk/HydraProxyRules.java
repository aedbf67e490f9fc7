/*
 * Builds JSON rule arrays for the Hydra proxy from traffic rules. The DNS variant points each
 * domain group at one merged file, and the generic variant emits one entry per domain name. Both
 * first group domain rules by mode with getCombinedDomains, then append each non-domain rule as
 * its own entry, and finish with a default entry that carries defaultMode. Options of rules in the
 * same group are merged into one map, and later rules overwrite earlier keys.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HydraProxyRules {

    public static final String TYPE = "type";
    public static final String FILE = "file";

    /**
     * Domain groups come out in HashMap iteration order over modes, so their order is not fixed.
     * The default entry is always last.
     */
    public static JSONArray generateDnsProxyRules(Context context, File workingDirectory, String defaultMode, List<TrafficRule> rules)
            throws IOException, JSONException {
        JSONArray array = new JSONArray();
        Map<String, List<TrafficRule>> domains = getCombinedDomains(rules);
        for (String domainMode : domains.keySet()) {
            List<TrafficRule> modeRules = domains.get(domainMode);
            if (modeRules == null) {
                continue;
            }
            List<File> files = new LinkedList<>();
            Map<String, Object> totalOpts = new HashMap<>();
            // A rule whose getFile returns null adds no file but still contributes its options to
            // the group.
            for (TrafficRule rule : modeRules) {
                File f = rule.getFile(context, workingDirectory);
                if (f != null) {
                    files.add(f);
                }
                totalOpts.putAll(rule.getOpts());
            }
            // All files of one mode become a single file, so a mode with rules A and B yields one
            // entry, not two.
            File domainsFile = FileMerger.merge("dns", files);
            JSONObject item = new JSONObject();
            item.put(TYPE, domainMode);
            item.put(FILE, domainsFile);
            // Options are written after type and file, so an option named "type" or "file"
            // replaces those values.
            for (String opt : totalOpts.keySet()) {
                item.put(opt, totalOpts.get(opt));
            }
            array.put(item);
        }
        // Each non-domain rule keeps its own entry and options, even when it was also placed in a
        // domain group of the same mode.
        for (TrafficRule rule : rules) {
            if (rule.isDomains()) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put(TYPE, rule.getMode());
            Map<String, Object> opts = rule.getOpts();
            for (String optName : opts.keySet()) {
                item.put(optName, opts.get(optName));
            }
            array.put(item);
        }
        // The entry marked default 1 holds the mode used when no other entry matches.
        JSONObject typeConfig = new JSONObject();
        typeConfig.put("default", 1);
        typeConfig.put(TYPE, defaultMode);
        array.put(typeConfig);
        return array;
    }

    /**
     * Follows the same layout as generateDnsProxyRules, but domains are read as strings and no
     * files are written, so no IOException can arise.
     */
    public static JSONArray generateGenericProxyRules(Context context, String defaultMode, List<TrafficRule> rules) throws JSONException {
        JSONArray array = new JSONArray();
        Map<String, List<TrafficRule>> domains = getCombinedDomains(rules);
        for (String domainMode : domains.keySet()) {
            List<TrafficRule> modeRules = domains.get(domainMode);
            if (modeRules == null) {
                continue;
            }
            List<String> items = new ArrayList<>();
            Map<String, Object> totalOpts = new HashMap<>();
            for (TrafficRule rule : modeRules) {
                List<String> domainList = rule.getDomains(context);
                if (domainList != null) {
                    items.addAll(domainList);
                }
                totalOpts.putAll(rule.getOpts());
            }
            putGenericDomains(array, domainMode, items, totalOpts);
        }
        for (TrafficRule rule : rules) {
            if (rule.isDomains()) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put(TYPE, rule.getMode());
            Map<String, Object> opts = rule.getOpts();
            for (String optName : opts.keySet()) {
                item.put(optName, opts.get(optName));
            }
            array.put(item);
        }
        JSONObject typeConfig = new JSONObject();
        typeConfig.put("default", 1);
        typeConfig.put(TYPE, defaultMode);
        array.put(typeConfig);
        return array;
    }

    /**
     * A mode enters the map only when a domain rule for it is met while the mode is absent. A
     * non-domain rule met first gets a list that is then dropped. Once a mode is present, every
     * later rule with that mode joins its list, domain or not. Example: for X(mode m, not
     * domains), Y(m, domains), Z(m, not domains), the result is {m: [Y, Z]}, so Z's options also
     * merge into m's group.
     */
    private static Map<String, List<TrafficRule>> getCombinedDomains(List<TrafficRule> rules) {
        Map<String, List<TrafficRule>> domainRules = new HashMap<>();
        for (TrafficRule rule : rules) {
            List<TrafficRule> modeRules = domainRules.get(rule.getMode());
            if (modeRules == null) {
                modeRules = new LinkedList<>();
                if (rule.isDomains()) {
                    domainRules.put(rule.getMode(), modeRules);
                }
            }
            modeRules.add(rule);
        }
        return domainRules;
    }

    /**
     * Each domain string gets its own object holding the mode, the name under "FQDN" and the
     * group's options. An empty list adds nothing.
     */
    private static void putGenericDomains(JSONArray array, String domainMode, List<String> items, Map<String, Object> totalOpts) throws JSONException {
        for (String item : items) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TYPE,domainMode);
            jsonObject.put("FQDN", item);
            for (String opt : totalOpts.keySet()) {
                jsonObject.put(opt, totalOpts.get(opt));
            }
            array.put(jsonObject);
        }
    }
}
