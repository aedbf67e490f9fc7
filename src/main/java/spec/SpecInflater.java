package spec;

import androidx.annotation.NonNull;

/**
 * Builds the class a ClassKeys names, through its no-argument constructor.
 */
public final class SpecInflater {

    public static final SpecInflater INSTANCE = new SpecInflater();

    private SpecInflater() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T> T inflate(@NonNull ClassKeys<T> classKeys) throws ReflectiveOperationException {
        return (T) Class.forName(classKeys.getClassName()).getDeclaredConstructor().newInstance();
    }
}
