/*
 * Ties a list of domains to a category, matched by the category's name string.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts domains into a category.
 */
public class FireshieldCategoryRule {

    private final String category;
    private final List<String> domains;

    FireshieldCategoryRule(String category, List<String> domains) {
        this.category = category;
        this.domains = domains;
    }

    public static class Builder {

        @NonNull
        public static FireshieldCategoryRule fromDomains(@NonNull String category, @NonNull List<String> domains) {
            // Copies the caller's list, so later changes to that list do not reach the rule.
            return new FireshieldCategoryRule(category, new ArrayList<>(domains));
        }
    }
}
