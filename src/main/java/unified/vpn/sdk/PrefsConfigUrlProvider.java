/*
 * Supplies the tracking URL, preferring a debug URL from the config source when one is set and
 * otherwise using the base provider's choice.
 */
package unified.vpn.sdk;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import bolts.Task;
import com.google.gson.Gson;

class PrefsConfigUrlProvider extends BaseUrlProvider {

    public PrefsConfigUrlProvider(
            Gson gson,
            UnifiedSdkConfigSource configSource,
            ReportUrlPrefs reportUrlPrefs,
            EventBus eventBus
            ) {
        super(gson, configSource, reportUrlPrefs, eventBus);
    }

    @Override
    public String provide() {
        Task debugResult = configSource.getDebugTrackingUrl();
        try {
            // Waits at most two seconds. A timeout, a null or empty value, or any error falls
            // through to the base provider.
            debugResult.waitForCompletion(2L, TimeUnit.SECONDS);
            String debugUrl = (String) debugResult.getResult();
            if (!TextUtils.isEmpty(debugUrl)) {
                return debugUrl;
            }
        } catch (Throwable e) {
            LOGGER.error(e);
        }
        return super.provide();
    }
}
