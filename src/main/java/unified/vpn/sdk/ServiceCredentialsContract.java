/*
 * Collects the method and extra names used with the credentials content provider, and builds that
 * provider's URI from the app's package name.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceCredentialsContract {
    public static final String CANCEL_CREDENTIALS = "cancel_credentials";
    public static final String EXTRA_FALLBACK_START = "extra:fallback_start";
    public static final String EXTRA_UPDATE_RULES = "extra:update_rules";
    public static final String GET_CREDENTIALS = "get_credentials";
    public static final String GET_REPORTING_PARAMS = "reporting_params";
    /**
     * The value "extra_fast_start" does not match the constant's name, so callers must use the
     * constant rather than a string that looks like its name.
     */
    public static final String IS_RECONNECTING_PARAM = "extra_fast_start";
    public static final ServiceCredentialsContract INSTANCE = new ServiceCredentialsContract();
    public static final String LOAD_CREDENTIALS = "load_credentials";
    public static final String LOAD_START_PARAMS = "load_start_params";
    public static final String PRELOAD_CREDENTIALS = "preload_credentials";
    public static final String STORE_START_PARAMS = "store_start_params";

    private ServiceCredentialsContract() {
    }

    public static final Uri getContentProviderUri(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The authority is the package name followed by ".credentials" and the path is
        // "credentials", so the authority differs for each installed package.
        Uri build = new Uri.Builder().scheme("content").authority(context.getPackageName() + ".credentials").path("credentials").build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
