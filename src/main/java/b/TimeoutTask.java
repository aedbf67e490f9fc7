package b;

/**
 * One Runnable serves several delayed steps: kind picks the branch, and target is the screen it
 * acts on.
 */
public final class TimeoutTask implements Runnable {

    public final int kind;

    public final Object target;

    public TimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // ExitScreen: close the app.
            case 24:
                ((android.app.Activity) this.target).finishAffinity();
                break;
            // Splash: first run to onboarding, later runs to the main screen, through the app-open ad
            // when one is loaded. The ad's load and the timer may both run it: it acts once.
            case 25: {
                ix.proxy.vpnforgames.activity.Splash splash = (ix.proxy.vpnforgames.activity.Splash) this.target;
                if (splash.isFinishing() || splash.isDestroyed()) break;
                splash.handler.removeCallbacks(this);
                boolean firstRun = "no".equals(app.core.AppSetup.getStoredValue(splash, "start"));
                android.content.Intent intent = firstRun
                        ? new android.content.Intent(splash, ix.proxy.vpnforgames.activity.OnboardScreen.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        : splash.createMainIntent();
                if (firstRun) {
                    app.core.AppSetup.putStoredValue(splash, "start", "yes");
                    // The onboarding screen's AdMob native ad starts loading now, to be ready when it opens.
                    valtavel.vpnmaster.vpnforgames.model.RemoteConfig onboardingAd = app.core.AppSetup.findAdConfig("onboarding_screen_native");
                    if (onboardingAd != null && onboardingAd.show && "AM".equals(onboardingAd.adSource)) {
                        new ads.NativeAdLoader(splash).preloadAdMobNative(onboardingAd.idAM);
                    }
                }
                app.openad.AppOpenManager appOpenManager = splash.appOpenManager;
                if (appOpenManager != null && appOpenManager.isAdAvailable()) {
                    app.core.AppState.launchIntent = intent;
                    appOpenManager.showAdIfAvailable();
                } else {
                    splash.startActivity(intent);
                    splash.finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
