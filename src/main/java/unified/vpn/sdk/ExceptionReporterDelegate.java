/*
 * Receives an exception together with an event name and message; EMPTY ignores every report.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface ExceptionReporterDelegate {

    @NonNull
    ExceptionReporterDelegate EMPTY = (event, message, e) -> {
    };

    void reportException(@NonNull String event, @NonNull String message, @NonNull Throwable e);
}
