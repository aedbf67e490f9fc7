package unified.vpn.sdk;

/**
 * The carrier's access token from its last login, kept in the key-value storage so it outlives
 * the process.
 */
class AccessTokenRepository {

    private final KeyValueStorage storage;
    private final String key;

    public AccessTokenRepository(KeyValueStorage storage, String carrierId) {
        this.storage = storage;
        this.key = "carrier:" + carrierId + ":access_token";
    }

    /**
     * "" before the first login.
     */
    public String getToken() {
        return storage.getString(key, "");
    }

    public void store(String token) {
        storage.edit().putString(key, token).apply();
    }
}
