package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * How a user logs in to the backend: the method name and, for methods that need one, a token.
 */
public class AuthMethod {

    private final String method;
    private final String token;

    private AuthMethod(String method, String token) {
        this.method = method;
        this.token = token;
    }

    @NonNull
    public static AuthMethod anonymous() {
        return new AuthMethod("anonymous", null);
    }

    @NonNull
    public String getMethod() {
        return method;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
