/*
 * One asynchronous answer: either a non-null result, or a VpnException on failure.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface Callback<T> {

    void success(@NonNull T result);

    void failure(@NonNull VpnException e);
}
