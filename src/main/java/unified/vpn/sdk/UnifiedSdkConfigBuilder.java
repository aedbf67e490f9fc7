/*
 * Builder for UnifiedSdkConfig whose callback mode defaults to UI; runCallbacksOn returns the
 * builder so calls can be chained.
 */
package unified.vpn.sdk;

public class UnifiedSdkConfigBuilder {
    UnifiedSdkConfig.CallbackMode callbackMode = UnifiedSdkConfig.CallbackMode.UI;

    public UnifiedSdkConfig build() {
        return new UnifiedSdkConfig(this);
    }

    public UnifiedSdkConfigBuilder runCallbacksOn(
            UnifiedSdkConfig.CallbackMode callbackMode) {
        this.callbackMode = callbackMode;
        return this;
    }
}
