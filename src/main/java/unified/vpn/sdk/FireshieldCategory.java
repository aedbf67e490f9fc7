/*
 * Pairs a category name with an action string. Outside the package the Builder factories are the
 * only way to make one, and they fix the action to "proxy" or "bypass".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * A named category and what Fireshield does with traffic in it.
 */
public class FireshieldCategory {

    private final String category;
    private final String action;

    /**
     * Neither value is checked, so a null name is kept as it is.
     */
    FireshieldCategory(String category, String action) {
        this.category = category;
        this.action = action;
    }

    public static class Builder {

        @NonNull
        public static FireshieldCategory proxy(@NonNull String category) {
            return new FireshieldCategory(category, "proxy");
        }

        @NonNull
        public static FireshieldCategory bypass(@NonNull String category) {
            return new FireshieldCategory(category, "bypass");
        }
    }
}
