package app.ui.handlers;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.AppSetup;

import ix.proxy.vpnforgames.activity.MainActivity;

/**
 * The main screen's remote config fetch failed: the SDK starts with the stored (or default) host
 * and carrier, and its init listener signs in, so the screen still leaves its waiting state.
 */
public final class ConfigFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public ConfigFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppSetup.initSdk(activity);
    }
}
