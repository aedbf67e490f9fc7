package unified.vpn.sdk.analytics;

import ea.j_2;

import com.google.gson.Gson;

import java.util.List;

import k9.g_2;

import l9.q_2;

import p9.e_2;
import p9.h_2;

import unified.vpn.sdk.AnalyticsConfig;
import unified.vpn.sdk.ResourceReader;

import y4.e2_2;

import y6.z1_2;

/**
 * Reads the raw resource vpn_report_config and parses it into an AnalyticsConfig.
 */
public final class ResourceUrlProvider implements BaseReportingUrlProvider {

    private final ResourceReader resourceReader;
    private final Gson gson;

    public ResourceUrlProvider(Gson gson, ResourceReader resourceReader) {
        h_2.m(gson, "gson");
        h_2.m(resourceReader, "resourceReader");
        this.gson = gson;
        this.resourceReader = resourceReader;
    }

    @Override
    public Object provide(e_2 continuation) {
        List empty = q_2.D;
        Object obj;
        // Reading and parsing are both inside the try, so any Throwable from either is caught here
        // instead of reaching the caller.
        try {
            String readRaw = this.resourceReader.readRaw(R.raw.vpn_report_config);
            if (!j_2.X(readRaw)) {
                obj = z1_2.v(this.gson.fromJson(readRaw, AnalyticsConfig.class));
            } else {
                // The shared empty value is also returned when no config is parsed.
                obj = empty;
            }
        } catch (Throwable e) {
            obj = e2_2.d(e);
        }
        // A failure result falls back to the empty list
        List list = (List) (obj instanceof g_2 ? null : obj);
        return list != null ? list : empty;
    }
}
