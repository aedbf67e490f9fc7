/*
 * Holds the callback threading mode chosen through UnifiedSdkConfigBuilder; Gson serializes it
 * under the "mode" key.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Configuration for initializing SDK client. Controls specific behaviours
 * like callbacks invocation thread</p>
 **/
public class UnifiedSdkConfig {
    public enum CallbackMode {
        UI,
        BINDER,
        BACKGROUND
    }

    @SerializedName("mode")
    private final CallbackMode mode;

    public UnifiedSdkConfig(UnifiedSdkConfigBuilder builder) {
        // The mode is copied once, so later builder changes do not affect this config.
        this.mode = builder.callbackMode;
    }

    public static UnifiedSdkConfigBuilder newBuilder() {
        return new UnifiedSdkConfigBuilder();
    }

    public CallbackMode getMode() {
        return mode;
    }
}
