/*
 * Stores reconnect bookkeeping in the "ReconnectManager" preferences: a flag for whether a
 * reconnection is scheduled, and the timestamp and version of the last connect. Every value falls
 * back to 0 or false until it has been written, so callers cannot tell a never-written value from
 * a stored zero.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.SharedPreferences;

class ReconnectionPrefsImpl implements ReconnectionPrefs {

    static final String RECONNECTION_SCHEDULED_PREF_KEY = "reconnection_scheduled";

    static final String RECONNECT_MANAGER_PREF_NAME = "ReconnectManager";
    private static final String VPN_CONNECTED_PREF_KEY = "vpn_connected_pref";
    private static final String VPN_CONNECTED_VERSION_PREF_KEY = "vpn_connected_pref_version";
    private final SharedPreferences preferences;

    public ReconnectionPrefsImpl(Context context) {
        this.preferences = AsyncSharedPreferences.newInstance(context, RECONNECT_MANAGER_PREF_NAME);
    }

    @Override // unified.vpn.sdk.ReconnectionPrefs
    public long getConnectTs() {
        // Stays 0 until updateConnect is first called.
        return this.preferences.getLong(VPN_CONNECTED_PREF_KEY, 0L);
    }

    @Override // unified.vpn.sdk.ReconnectionPrefs
    public long getConnectVersion() {
        return this.preferences.getLong(VPN_CONNECTED_VERSION_PREF_KEY, 0L);
    }

    @Override // unified.vpn.sdk.ReconnectionPrefs
    public boolean isScheduled() {
        return this.preferences.getBoolean(RECONNECTION_SCHEDULED_PREF_KEY, false);
    }

    @Override // unified.vpn.sdk.ReconnectionPrefs
    public void setScheduled(boolean scheduled) {
        // Only the scheduled flag changes; the stored connect timestamp and version stay as they
        // are.
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(RECONNECTION_SCHEDULED_PREF_KEY, scheduled);
        edit.apply();
    }

    @Override // unified.vpn.sdk.ReconnectionPrefs
    public void updateConnect(long connectTs, long version) {
        // Both longs go through one editor and one apply, so the timestamp and version are written
        // as a pair and are never left half-updated by this method.
        this.preferences.edit().putLong(VPN_CONNECTED_PREF_KEY, connectTs).putLong(VPN_CONNECTED_VERSION_PREF_KEY, version).apply();
    }
}
