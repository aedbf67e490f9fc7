/*
 * Reports an operation with no result: complete on success, or error with a VpnException. EMPTY
 * serves callers that don't need either outcome.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface CompletableCallback {

    /**
     * Ignores both outcomes.
     */
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(@NonNull VpnException e) {
        }
    };

    void complete();

    void error(@NonNull VpnException e);
}
