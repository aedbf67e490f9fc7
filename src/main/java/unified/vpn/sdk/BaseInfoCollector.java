/*
 * Base for collectors that fill a Bundle for a Context through collectInfo; the putIfMissing
 * helpers write a string or long only if the key is absent, so any existing value is kept.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseInfoCollector {
    protected static final Logger LOGGER = Logger.create("InfoCollector");

    public abstract void collectInfo(Context context, Bundle data);

    public void putIfMissing(Bundle data, String key, String value) {
        if (!data.containsKey(key)) {
            data.putString(key, value);
        }
    }

    public void putIfMissing(Bundle data, String key, long value) {
        if (!data.containsKey(key)) {
            data.putLong(key, value);
        }
    }
}
