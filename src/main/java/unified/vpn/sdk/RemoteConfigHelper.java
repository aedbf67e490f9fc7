/*
 * Reads the "files" object from the callback body and maps it to RemoteConfigLoader.FilesObject
 * with Gson. Null callback data, a missing "files" key, malformed JSON or any other error all give
 * an empty FilesObject instead of throwing.
 */
package unified.vpn.sdk;

import org.json.JSONObject;

import com.google.gson.Gson;

class RemoteConfigHelper {

    private final CallbackData callbackData;
    private final Gson gson = new Gson();

    public RemoteConfigHelper(CallbackData callbackData) {
        this.callbackData = callbackData;
    }

    public RemoteConfigLoader.FilesObject getFiles() {
        if (this.callbackData == null) {
            return new RemoteConfigLoader.FilesObject();
        }
        try {
            JSONObject files = new JSONObject(this.callbackData.getBody()).optJSONObject("files");
            return files == null ? new RemoteConfigLoader.FilesObject() : this.gson.fromJson(files.toString(), RemoteConfigLoader.FilesObject.class);
        } catch (Throwable unused) {
            return new RemoteConfigLoader.FilesObject();
        }
    }
}
