/*
 * Receives the SDK's log lines as a priority, an optional throwable, a tag and a message with
 * format arguments, and can hand over its log as a file.
 */
package unified.vpn.sdk;

import java.io.File;

public interface LogDelegate {

    /**
     * Drops everything; it keeps no log to dump.
     */
    LogDelegate EMPTY_DELEGATE = new LogDelegate() {
        @Override
        public void log(int priority, Throwable throwable, String tag, String message, Object... args) {
        }

        @Override
        public File getLogDump(File sourceRootDir) {
            return null;
        }
    };

    void log(int priority, Throwable throwable, String tag, String message, Object... args);

    /**
     * Null when there is no dump, as EMPTY_DELEGATE always returns.
     */
    File getLogDump(File sourceRootDir);
}
