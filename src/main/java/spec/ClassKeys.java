package spec;

import androidx.annotation.NonNull;

/**
 * Names a class, by its full name, so that it can be stored as JSON and built later.
 */
public class ClassKeys<T> {

    private final String className;

    public ClassKeys(@NonNull String className) {
        this.className = className;
    }

    @NonNull
    public static <T> ClassKeys<T> keyOf(@NonNull Class<T> type) {
        return new ClassKeys<>(type.getName());
    }

    @NonNull
    public String getClassName() {
        return className;
    }
}
