/*
 * Wraps a VpnStateListener: errors pass straight through, but a state change is forwarded only
 * when it differs from the last one forwarded, checked under the wrapper's lock. equals and
 * hashCode come from the delegate, so a wrapper matches its delegate in collections.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class StateVpnListener implements VpnStateListener {

    private final VpnStateListener delegate;
    /**
     * Null until the first change, so the first non-null state is always forwarded.
     */
    private VpnState lastState = null;

    @SuppressWarnings("WeakerAccess")
    public StateVpnListener(@NonNull VpnStateListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two wrappers are equal when their delegates are equal; a bare listener matches only if
        // it is the very same delegate object.
        if (obj instanceof StateVpnListener) {
            return delegate.equals(((StateVpnListener) obj).delegate);
        } else if (obj instanceof VpnStateListener) {
            return delegate == obj;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public void vpnError(@NonNull VpnException e) {
        delegate.vpnError(e);
    }

    @Override
    public void vpnStateChanged(VpnState state) {
        synchronized (this) {
            if (lastState != state) {
                lastState = state;
                delegate.vpnStateChanged(state);
            }
        }
    }
}
