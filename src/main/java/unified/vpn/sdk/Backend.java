/*
 * Asynchronous backend requests; each reports a result or a VpnException through its Callback
 * instead of returning one.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface Backend {

    void login(@NonNull AuthMethod authMethod, @NonNull Callback<User> callback);

    void locations(@NonNull ConnectionType connectionType, @NonNull Callback<AvailableLocations> callback);

    void remainingTraffic(@NonNull Callback<RemainingTraffic> callback);
}
