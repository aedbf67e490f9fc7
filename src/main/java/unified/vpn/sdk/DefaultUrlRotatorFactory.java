/*
 * Builds a backend URL rotator for each client. It joins the client's URL list with a remote
 * config repository scoped to that client's carrier id, plus the report URL prefs, resource reader
 * and config source held here.
 */
package unified.vpn.sdk;

import android.content.Context;

import com.google.gson.Gson;

class DefaultUrlRotatorFactory implements UrlRotatorFactory {

    private final ReportUrlPrefs reportUrlPrefs;

    private final Gson gson;

    private final RemoteConfigAccess remoteConfigAccess;

    private final ResourceReader resourceReader;

    private UnifiedSdkConfigSource configSource;

    public DefaultUrlRotatorFactory(
            ReportUrlPrefs reportUrlPrefs,
            Gson gson,
            RemoteConfigAccess remoteConfigAccess,
            ResourceReader resourceReader,
            UnifiedSdkConfigSource configSource) {
        this.reportUrlPrefs = reportUrlPrefs;
        this.gson = gson;
        this.remoteConfigAccess = remoteConfigAccess;
        this.resourceReader = resourceReader;
        this.configSource = configSource;
    }

    /**
     * Each call builds a new rotator and a new RemoteConfigRepository, so two clients with
     * different carrier ids get separate repositories.
     */
    @Override
    public UrlRotator create(Context context, ClientInfo clientInfo) {
        return new BackendUrlRotatorImpl(
                gson,
                clientInfo.getUrls(),
                reportUrlPrefs,
                new RemoteConfigRepository(
                        gson,
                        remoteConfigAccess,
                        clientInfo.getCarrierId()),
                resourceReader,
                configSource);
    }
}
