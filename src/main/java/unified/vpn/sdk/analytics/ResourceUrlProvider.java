/*
 * Reads the raw vpn_report_config resource, parses its JSON into an AnalyticsConfig and returns
 * the list that z1_2.v yields from it, or an empty list otherwise. Read and parse errors end in
 * that same empty list instead of propagating out of provide.
 */
package unified.vpn.sdk.analytics;

import ea.j_2;

import com.google.gson.Gson;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import unified.vpn.sdk.AnalyticsConfig;
import unified.vpn.sdk.ResourceReader;

import y6.z1_2;

public final class ResourceUrlProvider implements BaseReportingUrlProvider {

    private final ResourceReader resourceReader;
    private final Gson gson;

    public ResourceUrlProvider(Gson gson, ResourceReader resourceReader) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(resourceReader, "resourceReader");
        this.gson = gson;
        this.resourceReader = resourceReader;
    }

    /**
     * Runs synchronously and returns its list directly, so the continuation argument is never
     * used.
     */
    @Override
    public Object provide(Continuation continuation) {
        List empty = EmptyList.INSTANCE;
        Object result;
        try {
            String json = this.resourceReader.readRaw(R.raw.vpn_report_config);
            // The JSON is parsed only when j_2.X(json) is false; otherwise the result is the empty
            // list and Gson is not called.
            if (!j_2.X(json)) {
                result = z1_2.v(this.gson.fromJson(json, AnalyticsConfig.class));
            } else {
                result = empty;
            }
        } catch (Throwable e) {
            // Wrapping the Throwable as a Kotlin Result failure lets the single check below handle
            // read errors and parse errors the same way.
            result = ResultKt.createFailure(e);
        }
        // A failure result falls back to the empty list
        List list = (List) (result instanceof Result.Failure ? null : result);
        return list != null ? list : empty;
    }
}
