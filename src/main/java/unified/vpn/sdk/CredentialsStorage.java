package unified.vpn.sdk;

/**
 * A carrier's credentials repository over the key-value storage.
 */
class CredentialsStorage implements CredentialsRepository {

    private final KeyValueStorage storage;
    private final String carrierId;

    public CredentialsStorage(KeyValueStorage storage, String carrierId) {
        this.storage = storage;
        this.carrierId = carrierId;
    }
}
