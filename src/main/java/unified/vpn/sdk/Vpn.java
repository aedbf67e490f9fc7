/*
 * Starts and stops the VPN, and reports each outcome through a CompletableCallback.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface Vpn {

    void start(@NonNull SessionConfig sessionConfig, @NonNull CompletableCallback callback);

    void stop(@NonNull String reason, @NonNull CompletableCallback callback);
}
