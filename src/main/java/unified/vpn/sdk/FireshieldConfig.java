/*
 * Collects the lookup services, categories and category rules in three lists through the Builder,
 * then hands those lists to the config. Each add call appends and returns the same builder, so
 * calls chain. Order follows the calls, and duplicates are kept.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Fireshield's setup for a session: the lookup services, the categories and what each does, and
 * the domain rules that fill the categories.
 */
public class FireshieldConfig {

    private final List<String> services;
    private final List<FireshieldCategory> categories;
    private final List<FireshieldCategoryRule> categoryRules;

    /**
     * Keeps the builder's own lists, not copies, so anything added to the builder after build also
     * shows up in every config it built.
     */
    FireshieldConfig(Builder builder) {
        this.services = builder.services;
        this.categories = builder.categories;
        this.categoryRules = builder.categoryRules;
    }

    public static class Builder {
        /**
         * All three lists start empty, so a config built with no add calls has empty lists rather
         * than nulls.
         */
        private final List<String> services = new ArrayList<>();
        private final List<FireshieldCategory> categories = new ArrayList<>();
        private final List<FireshieldCategoryRule> categoryRules = new ArrayList<>();

        @NonNull
        public Builder addService(@NonNull String service) {
            services.add(service);
            return this;
        }

        @NonNull
        public Builder addCategory(@NonNull FireshieldCategory category) {
            categories.add(category);
            return this;
        }

        @NonNull
        public Builder addCategoryRule(@NonNull FireshieldCategoryRule rule) {
            categoryRules.add(rule);
            return this;
        }

        @NonNull
        public FireshieldConfig build() {
            return new FireshieldConfig(this);
        }
    }
}
