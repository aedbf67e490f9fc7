/*
 * Builds a list of patch actions as JSON objects and renders them as one JSON array string. Each
 * action method appends one object with a path, a key and an action type ("set", "array-add",
 * "remove" or "object-merge"), plus a value where given, and returns this for chaining. find then
 * adds a where-field and where-value pair to the most recently appended action, so it must follow
 * an action call.
 */
package unified.vpn.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonPatch {
    /**
     * Actions keep insertion order, which build preserves in the output.
     */
    final JSONArray jsonArray = new JSONArray();

    public static JsonPatch create() {
        return new JsonPatch();
    }

    public JsonPatch() {

    }

    public JsonPatch set(String path, String key, Object value) throws JSONException {

        JSONObject action = new JSONObject();
        action.put("path", path);
        action.put("key", key);
        action.put("action", "set");
        action.put("value", value);
        jsonArray.put(action);
        return this;
    }

    public JsonPatch arrayAdd(String path, String key, Object value) throws JSONException {

        JSONObject action = new JSONObject();
        action.put("path", path);
        action.put("key", key);
        action.put("action", "array-add");
        action.put("value", value);
        jsonArray.put(action);
        return this;
    }

    /**
     * Unlike the other actions, remove carries no value entry.
     */
    public JsonPatch remove(String path, String key) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("action", "remove");
        action.put("path", path);
        action.put("key", key);
        jsonArray.put(action);
        return this;
    }

    public JsonPatch merge(String path, String key, JSONObject value) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("path", path);
        action.put("key", key);
        action.put("action", "object-merge");
        action.put("value", value);
        jsonArray.put(action);
        return this;
    }

    // Adds a where-clause to the last added action in place
    public JsonPatch find(String whereField, Object whereValue) throws JSONException {
        // With no actions yet the index is -1, and getJSONObject throws a JSONException.
        JSONObject action = jsonArray.getJSONObject(jsonArray.length()-1);
        action.put("where-field", whereField);
        action.put("where-value", whereValue);
        return this;
    }

    /**
     * For example, create().set("a", "b", 1).build() yields a one-element array holding that set
     * action.
     */
    public String build() {
        return jsonArray.toString();
    }


}
