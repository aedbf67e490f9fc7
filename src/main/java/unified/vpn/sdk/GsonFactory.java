/*
 * Builds a new Gson instance on each getGson call. Each instance registers the runtime type
 * adapter factories for fireshield category rules and traffic rules, a custom bundle adapter
 * factory, and an adapter for SerializableStringData.
 */
package unified.vpn.sdk;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {
    public static final GsonFactory INSTANCE = new GsonFactory();

    private GsonFactory() {
    }

    public static final Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        RuntimeTypeAdapterFactory categoryRuleFactory = FireshieldCategoryRule.SERIALIZER;
        // Throws NullPointerException if the static serializer field is null, instead of
        // registering a null factory; the same check guards the traffic rule factory below.
        Objects.requireNonNull(categoryRuleFactory);
        gsonBuilder.registerTypeAdapterFactory(categoryRuleFactory);
        RuntimeTypeAdapterFactory trafficRuleFactory = TrafficRule.SERIALIZER;
        Objects.requireNonNull(trafficRuleFactory);
        gsonBuilder.registerTypeAdapterFactory(trafficRuleFactory);
        gsonBuilder.registerTypeAdapterFactory(new CustomBundleTypeAdapterFactory());
        gsonBuilder.b(new SerializableStringDataAdapter(), SerializableStringData.class);
        return gsonBuilder.create();
    }
}
