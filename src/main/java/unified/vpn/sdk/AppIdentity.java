package unified.vpn.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * How the app names itself to the backend: package and version, e.g. "com.example/1.2".
 */
class AppIdentity {

    public static String userAgent(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        return context.getPackageName() + "/" + version;
    }
}
