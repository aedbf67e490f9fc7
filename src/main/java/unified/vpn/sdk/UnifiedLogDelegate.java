package unified.vpn.sdk;

import android.util.Log;

import java.io.File;
import java.util.Locale;

/**
 * Logs to android.util.Log what is at or above the log level (android.util.Log priorities,
 * WARN until setLogLevel). It keeps no log file to dump.
 */
public class UnifiedLogDelegate implements LogDelegate {

    private volatile int logLevel = Log.WARN;

    @Override
    public void log(int priority, Throwable throwable, String tag, String message, Object... args) {
        if (priority < logLevel) {
            return;
        }
        String text = args == null || args.length == 0 ? message : String.format(Locale.ENGLISH, message, args);
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, text);
    }

    public void setLogLevel(int priority) {
        this.logLevel = priority;
    }

    @Override
    public File getLogDump(File sourceRootDir) {
        return null;
    }
}
