/*
 * Tells which process and app the caller runs in: currentProcessName matches this process's pid
 * against the running-process list, and isMainProcess and isVpnProcess compare that name with the
 * package name or with a name read from the app's string resources.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    public static String currentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each missing piece (the service, the process list or a matching pid) yields an empty
        // string, so callers comparing names simply get no match instead of a null.
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = manager.getRunningAppProcesses();
        if (processInfos == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName()
                .equals(currentProcessName(context));
    }

    public static boolean isUidMine(Context context, int uid) {
        // Several packages can share one uid, so every name is checked; a null array for an
        // unknown uid falls through to false.
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            String myName = context.getPackageName();
            for (String pack : packages) {
                if (pack.equals(myName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("DiscouragedApi")
    public static boolean isVpnProcess(Context context) {
        String currentProcessName = currentProcessName(context);
        int id = context.getResources()
                .getIdentifier("vpn_process_name", "string", context.getPackageName());

        // The resource value is used both as a suffix and as a full name.
        String suffix = context.getResources().getString(id);
        String expected = context.getPackageName() + suffix;
        // Either form matches: with resource value ":vpn" and package "com.example.app", both
        // "com.example.app:vpn" and ":vpn" count as the VPN process.
        return expected.equals(currentProcessName) || suffix.equals(currentProcessName);
    }

}
