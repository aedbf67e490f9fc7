/*
 * Converts a string map into an Android Bundle and back, copying every key with a string value.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapExtensionsKt {
    public static final Bundle toBundle(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }

    public static final Map<String, String> toMap(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        // Values are read with getString, so a Bundle entry holding a non-string value becomes
        // null in the map. The built map is read-only.
        Map<String, String> builder = MapsKt.createMapBuilder();
        Iterable<String> keySet = bundle.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "keySet(...)");
        for (String key : keySet) {
            Intrinsics.checkNotNull(key);
            builder.put(key, bundle.getString(key));
        }
        return MapsKt.build(builder);
    }
}
