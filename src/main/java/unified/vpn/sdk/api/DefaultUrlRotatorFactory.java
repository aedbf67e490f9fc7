/*
 * Builds and caches UrlRotator instances so that repeated requests for the same client reuse one
 * rotator. create looks up the client's hash code in a LinkedHashMap. On a miss it constructs a
 * BackendUrlRotatorImpl from the five dependencies held since construction and stores it under
 * that key. The context argument is null-checked but is not passed to the rotator.
 */
package unified.vpn.sdk.api;

import android.content.Context;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.RemoteSdkConfigSource;
import unified.vpn.sdk.ReportUrlPrefs;
import unified.vpn.sdk.ResourceReader;
import unified.vpn.sdk.UnifiedSdkConfigSource;
import unified.vpn.sdk.UrlRotator;
import unified.vpn.sdk.UrlRotatorFactory;

public final class DefaultUrlRotatorFactory implements UrlRotatorFactory {

    private final ReportUrlPrefs reportUrlPrefs;
    private final Gson gson;
    private final ResourceReader resourceReader;
    private final UnifiedSdkConfigSource configSource;
    private final RemoteSdkConfigSource sdkConfigSource;
    /**
     * Maps a ClientInfo hash code to its rotator. Nothing in this class removes entries, so each
     * rotator lives as long as the factory.
     */
    private final Map<Integer, UrlRotator> cache;

    public DefaultUrlRotatorFactory(
            ReportUrlPrefs reportUrlPrefs,
            Gson gson,
            ResourceReader resourceReader,
            UnifiedSdkConfigSource configSource,
            RemoteSdkConfigSource sdkConfigSource) {
        Intrinsics.checkNotNullParameter(reportUrlPrefs, "reportUrlPrefs");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(resourceReader, "resourceReader");
        Intrinsics.checkNotNullParameter(configSource, "configSource");
        Intrinsics.checkNotNullParameter(sdkConfigSource, "sdkConfigSource");
        this.reportUrlPrefs = reportUrlPrefs;
        this.gson = gson;
        this.resourceReader = resourceReader;
        this.configSource = configSource;
        this.sdkConfigSource = sdkConfigSource;
        // The cache starts empty, so the first create call for any hash code builds a new rotator.
        this.cache = new LinkedHashMap<>();
    }

    @Override
    public UrlRotator create(Context context, ClientInfo clientInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clientInfo, "clientInfo");
        // One rotator per client info, keyed by its hash code
        // Only the hash code is the key, so a later ClientInfo with the same hash code gets the
        // rotator built for the first one.
        Integer key = clientInfo.hashCode();
        UrlRotator rotator = this.cache.get(key);
        if (rotator == null) {
            // Every rotator shares the same Gson, prefs, reader and config sources; only
            // clientInfo differs between them.
            rotator = new BackendUrlRotatorImpl(
                clientInfo, this.gson, this.reportUrlPrefs, this.resourceReader, this.configSource, this.sdkConfigSource);
            this.cache.put(key, rotator);
        }
        return rotator;
    }
}
