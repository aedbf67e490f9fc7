package app.ui.handlers;

import ix.proxy.vpnforgames.activity.Splash;

/**
 * Only keeps a reference to the Splash activity and has no behaviour.
 */
public final class SplashHolder {
    public final Splash splash;

    public SplashHolder(Splash splash) {
        this.splash = splash;
    }
}
