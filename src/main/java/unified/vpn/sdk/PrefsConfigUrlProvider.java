package unified.vpn.sdk;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import k3.m_2;
import n8.o_2;

class PrefsConfigUrlProvider extends BaseUrlProvider {

    public PrefsConfigUrlProvider(
            o_2 gson,
            UnifiedSdkConfigSource configUnifiedSdkConfigSource,
            ReportUrlPrefs reportUrlPrefs,
            EventBus eventBus
            ) {
        super(gson, configUnifiedSdkConfigSource, reportUrlPrefs, eventBus);
    }

    @Override
    public String provide() {
        m_2 debugResult = configSource.getDebugTrackingUrl();
        try {
            debugResult.v(2L, TimeUnit.SECONDS);
            String debugUrl = (String) debugResult.j();
            if (!TextUtils.isEmpty(debugUrl)) {
                return debugUrl;
            }
        } catch (Throwable e) {
            LOGGER.error(e);
        }
        return super.provide();
    }
}
