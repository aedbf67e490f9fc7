package unified.vpn.sdk;

/**
 * Remembers, across restarts, which backend URLs failed last time they were tried.
 */
public class ReportUrlPrefs {

    private static final String KEY = "sdk:url:failed:";

    private final KeyValueStorage storage;

    public ReportUrlPrefs(KeyValueStorage storage) {
        this.storage = storage;
    }

    public boolean isFailed(String url) {
        return Boolean.parseBoolean(storage.getString(KEY + url, "false"));
    }

    public void setFailed(String url, boolean failed) {
        storage.edit().putString(KEY + url, String.valueOf(failed)).apply();
    }
}
