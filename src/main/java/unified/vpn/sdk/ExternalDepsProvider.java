/*
 * Reads a JSON dependency description from app metadata under a fixed key and parses it with Gson
 * into DepsData, falling back to an empty DepsData.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

class ExternalDepsProvider {

    private final ResourceReader resourceReader;

    private final Gson gson;

    private static final String META_DATA = "unified.vpn.sdk.deps";

    public ExternalDepsProvider(
            @NonNull ResourceReader resourceReader,
            @NonNull Gson gson
    ) {
        this.resourceReader = resourceReader;
        this.gson = gson;
    }

    @NonNull
    public DepsData read() {
        try {
            String rawData = resourceReader.readMetadataConfig(META_DATA);
            DepsData deps = gson.fromJson(rawData, DepsData.class);
            // Gson returns null for null or empty input, which is also mapped to an empty
            // DepsData.
            if (deps == null) {
                return new DepsData();
            }
            return deps;
        } catch (Throwable e) {
            return new DepsData();
        }
    }
}
