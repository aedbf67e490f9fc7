package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every backend answer shares: a result code and, on failure, a message.
 */
class BaseResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("error")
    private String error;

    public String getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
