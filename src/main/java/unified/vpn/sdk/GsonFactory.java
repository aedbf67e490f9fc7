package unified.vpn.sdk;

import java.util.Objects;

import g8.o_2;
import g8.p_2;

public final class GsonFactory {
    public static final GsonFactory INSTANCE = new GsonFactory();

    private GsonFactory() {
    }

    /**
     * Builds a new instance on every call, so callers that keep the result avoid repeating this
     * setup.
     */
    public static final o_2 getGson() {
        p_2 gsonBuilder = new p_2();
        RuntimeTypeAdapterFactory categoryRuleFactory = FireshieldCategoryRule.SERIALIZER;
        // A null serializer fails here with NullPointerException, not later during parsing.
        Objects.requireNonNull(categoryRuleFactory);
        gsonBuilder.e.add(categoryRuleFactory);
        RuntimeTypeAdapterFactory trafficRuleFactory = TrafficRule.SERIALIZER;
        Objects.requireNonNull(trafficRuleFactory);
        gsonBuilder.e.add(trafficRuleFactory);
        gsonBuilder.e.add(new CustomBundleTypeAdapterFactory());
        gsonBuilder.b(new SerializableStringDataAdapter(), SerializableStringData.class);
        return gsonBuilder.a();
    }
}
