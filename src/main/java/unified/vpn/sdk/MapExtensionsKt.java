package unified.vpn.sdk;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.j4_2;

import java.util.Map;

import m9.c_2;
import p9.h_2;

public final class MapExtensionsKt {
    /**
     * Every value is stored as a string; a null map value becomes a null string entry.
     */
    public static final Bundle toBundle(Map<String, String> map) {
        h_2.m(map, "<this>");
        Bundle bundle = new Bundle();
        for (String str : map.keySet()) {
            bundle.putString(str, map.get(str));
        }
        return bundle;
    }

    /**
     * Bundle.getString returns null for a non-string value, so such entries come back with null
     * values.
     */
    public static final Map<String, String> toMap(Bundle bundle) {
        h_2.m(bundle, "<this>");
        c_2 builder = j4_2.k();
        Iterable<String> keySet = bundle.keySet();
        h_2.l(keySet, "keySet(...)");
        for (String key : keySet) {
            h_2.j(key);
            builder.put(key, bundle.getString(key));
        }
        return j4_2.d(builder);
    }
}
