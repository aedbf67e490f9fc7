/*
 * Reads two stored config strings, a debug one and an embedded one, from key-value storage under
 * fixed keys; each returns the empty default when its key is absent.
 */
package unified.vpn.sdk;

public final class DebugEmbeddedConfigFetcherUseCase {

    public static final String EXTRA_DEBUG_CONFIG = "sdk:config:extra:debug:config";
    public static final String EXTRA_EMBEDDED_CONFIG = "sdk:config:extra:embedded:config";
    /**
     * Companion has a private constructor and no members, so this shared instance is the only one.
     */
    public static final Companion Companion = new Companion();

    private final KeyValueStorage keyValueStorage;

    public DebugEmbeddedConfigFetcherUseCase(KeyValueStorage keyValueStorage) {
        this.keyValueStorage = keyValueStorage;
    }

    public final String loadEmbeddedConfig() {
        return this.keyValueStorage.getString(EXTRA_EMBEDDED_CONFIG, "");
    }

    public final String loadDebugConfig() {
        return this.keyValueStorage.getString(EXTRA_DEBUG_CONFIG, "");
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
