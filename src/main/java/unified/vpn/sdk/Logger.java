/*
 * Tagged logging facade: each instance holds only a tag, and every level method forwards the
 * Android log priority, an optional throwable, the tag, the message and the payload to one static
 * LogDelegate shared by all instances. The delegate starts as LogDelegate.EMPTY_DELEGATE, and
 * setLogDelegate swaps it for every logger at once, including loggers created before the swap.
 * Overloads without a throwable pass null, and the throwable-only overloads pass an empty message.
 */
package unified.vpn.sdk;

import android.util.Log;

import java.io.File;

public final class Logger {

    private final String tag;

    private static LogDelegate logDelegate = LogDelegate.EMPTY_DELEGATE;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Uses the simple class name, so same-named classes from different packages log under the same
     * tag.
     */
    public static Logger create(Class clazz) {
        return new Logger(clazz.getSimpleName());
    }

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public void debug(String message, Object... payload) {
        debug(null, message, payload);
    }

    public void debug(Throwable throwable, String message, Object... payload) {
        logDelegate.log(Log.DEBUG, throwable, tag, message, payload);
    }

    public void error(String message, Object... payload) {
        error(null, message, payload);
    }

    public void error(Throwable throwable, String message, Object... payload) {
        logDelegate.log(Log.ERROR, throwable, tag, message, payload);
    }

    public void error(Throwable throwable) {
        error(throwable, "");
    }

    /**
     * Dump creation is left to the installed delegate, so the result depends on which one
     * setLogDelegate last set.
     */
    public File getLogDump(File sourceRootDir) {
        return logDelegate.getLogDump(sourceRootDir);
    }

    public void info(String message, Object... payload) {
        info(null, message, payload);
    }

    public void info(Throwable throwable, String message, Object... payload) {
        logDelegate.log(Log.INFO, throwable, tag, message, payload);
    }

    public void verbose(String message, Object... payload) {
        verbose(null, message, payload);
    }

    public void verbose(Throwable throwable, String message, Object... payload) {
        logDelegate.log(Log.VERBOSE, throwable, tag, message, payload);
    }

    public void warning(String message, Object... payload) {
        warning(null, message, payload);
    }

    public void warning(Throwable throwable, String message, Object... payload) {
        logDelegate.log(Log.WARN, throwable, tag, message, payload);
    }

    public void warning(Throwable throwable) {
        warning(throwable, "");
    }

    public static void setLogDelegate(LogDelegate delegate) {
        Logger.logDelegate = delegate;
    }
}
