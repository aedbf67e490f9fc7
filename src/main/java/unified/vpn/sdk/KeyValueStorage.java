/*
 * String store where reads go through getString and writes through an Editor, taking effect on
 * apply.
 */
package unified.vpn.sdk;

/**
 * The SDK's persistent string store.
 */
public interface KeyValueStorage {

    String getString(String key, String defaultValue);

    Editor edit();

    interface Editor {

        Editor putString(String key, String value);

        void apply();
    }
}
