/*
 * Wraps an external log delegate so nothing it throws reaches the caller. A failure is printed to
 * Android's Log instead, when that tag and priority are loggable.
 */
package unified.vpn.sdk;

import android.util.Log;

class SafeExternalLogDelegate extends UnifiedLogDelegate {

    private final UnifiedLogDelegate external;

    public SafeExternalLogDelegate(UnifiedLogDelegate external) {
        this.external = external;
    }

    @Override
    public void log(int priority, Throwable throwable, String tag, String msg, Object... args) {
        try {
            if (args != null && args.length != 0) {
                external.log(priority, throwable, tag, msg, args);
            } else {
                // Without arguments, msg is passed as the argument to a "%s" pattern, so any "%"
                // in msg stays literal for a delegate that formats.
                external.log(priority, throwable, tag, "%s", msg);
            }
        } catch (Throwable ex) {
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, Log.getStackTraceString(ex));
            }
        }
    }

    @Override
    public void setLogLevel(int priority) {
        external.setLogLevel(priority);
    }

}
