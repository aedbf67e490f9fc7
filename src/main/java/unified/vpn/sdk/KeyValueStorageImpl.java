/*
 * Backs KeyValueStorage with one private SharedPreferences file, so everything the SDK keeps this
 * way shares one namespace of keys.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * KeyValueStorage over the SDK's own SharedPreferences file.
 */
class KeyValueStorageImpl implements KeyValueStorage {

    private final SharedPreferences preferences;

    public KeyValueStorageImpl(Context context) {
        // MODE_PRIVATE limits the file to this app, and repeated calls with the same name return
        // the same preferences.
        this.preferences = context.getSharedPreferences("unified_sdk_storage", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public Editor edit() {
        SharedPreferences.Editor editor = preferences.edit();
        // Forwards to one SharedPreferences.Editor, so chained putString calls collect there and
        // none is written until apply, which updates memory at once and writes the disk
        // asynchronously.
        return new Editor() {
            @Override
            public Editor putString(String key, String value) {
                editor.putString(key, value);
                return this;
            }

            @Override
            public void apply() {
                editor.apply();
            }
        };
    }
}
