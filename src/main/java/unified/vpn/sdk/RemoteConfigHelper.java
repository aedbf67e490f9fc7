package unified.vpn.sdk;

import org.json.JSONObject;

import n8.o_2;

class RemoteConfigHelper {

    private final CallbackData callbackData;
    private final o_2 gson = new o_2();

    public RemoteConfigHelper(CallbackData callbackData) {
        this.callbackData = callbackData;
    }

    /**
     * Never returns null and never throws. No callback data, an unparsable body or a missing
     * "files" object all give an empty FilesObject.
     */
    public RemoteConfigLoader.FilesObject getFiles() {
        if (this.callbackData == null) {
            return new RemoteConfigLoader.FilesObject();
        }
        try {
            JSONObject optJSONObject = new JSONObject(this.callbackData.getBody()).optJSONObject("files");
            return optJSONObject == null ? new RemoteConfigLoader.FilesObject() : (RemoteConfigLoader.FilesObject) this.gson.b(RemoteConfigLoader.FilesObject.class, optJSONObject.toString());
        } catch (Throwable unused) {
            return new RemoteConfigLoader.FilesObject();
        }
    }
}
