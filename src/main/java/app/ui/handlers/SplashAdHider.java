/*
 * Failure and finish callbacks for the splash screen's ads, packaged as a no-argument Kotlin
 * function. Indexes 0 to 3 set the splash ad container to GONE; any other index instead runs the
 * splash's timeoutTask when one is set. SplashAdLoader builds indexes 0 to 3 as the failure
 * callbacks of its four native-ad loads, and index 4 as the app-open manager's adLoadListener.
 */
package app.ui.handlers;

import android.view.View;

import ix.proxy.vpnforgames.activity.Splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import r7.SplashBinding;

public final class SplashAdHider extends Lambda implements Function0 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final Splash splash;

    public SplashAdHider(Splash splash, int index) {
        // Arity 0 tells the Lambda base class this function takes no arguments.
        super(0);
        this.index = index;
        this.splash = splash;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // All indexes go through hideAdFrame, which holds the per-index behaviour, and return
        // Unit.INSTANCE.
        switch (this.index) {
            case 0:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            case 1:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            case 2:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            case 3:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
            default:
                hideAdFrame();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void hideAdFrame() {
        // Declared before the switch but used by the default branch only.
        b.TimeoutTask timeoutTask;
        switch (this.index) {
            case 0: {
                // The binding is read when the callback fires, so it must be assigned by then even
                // if the callback was built earlier.
                SplashBinding binding = this.splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    // Always throws; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                SplashBinding binding = this.splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                SplashBinding binding = this.splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 3: {
                SplashBinding binding = this.splash.binding;
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Index 4, or any value above 3 or below 0, leaves the ad frame alone and runs the
            // timeout task. When timeoutTask is null nothing happens.
            default:
                timeoutTask = this.splash.timeoutTask;
                if (timeoutTask != null) {
                    // run executes on the calling thread, and the field keeps its task afterwards,
                    // so a later call would run it again.
                    timeoutTask.run();
                    return;
                }
                return;
        }
    }
}
