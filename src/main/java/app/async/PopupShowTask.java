/*
 * Does one of two jobs on an ActivityDelegate, chosen by mode. Mode 0 flushes panel refreshes that
 * were recorded as bit flags in pendingPanelFeatures and then resets that request state. Any other
 * mode shows modePopup across the top of the window. It then fades modeView in, or shows it at
 * once when the decor is not yet installed and laid out.
 */
package app.async;

import android.view.View;

import anim.ViewAnimations;
import anim.ViewAnimator;

public final class PopupShowTask implements Runnable {
    public final int mode;

    public final ActivityDelegate popup;

    public PopupShowTask(ActivityDelegate delegate, int kind) {
        this.mode = kind;
        this.popup = delegate;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Each flag maps to one refresh. For example, pendingPanelFeatures of 4097 has
                // both bits set, so refreshPanel(0) and then refreshPanel(108) both run.
                if ((1 & this.popup.pendingPanelFeatures) != 0) {
                    this.popup.refreshPanel((int) 0);
                }
                if ((this.popup.pendingPanelFeatures & (int) 4096) != 0) {
                    this.popup.refreshPanel((int) 108);
                }
                // Cleared only after the refreshes, so a request made after this point posts a
                // fresh task instead of being lost.
                this.popup.panelRefreshPosted = false;
                this.popup.pendingPanelFeatures = 0;
                break;
            }
            default: {
                // Gravity 55 is Gravity.TOP | Gravity.FILL_HORIZONTAL (48 | 7), placed with no
                // offset.
                this.popup.modePopup.showAtLocation(this.popup.modeView, 55, 0, 0);
                // A fade left over from an earlier show is cancelled so two animators never drive
                // the same alpha.
                ViewAnimator running = this.popup.fadeAnimator;
                if (running != null) {
                    running.cancel();
                }
                View decorView = this.popup.decorView;
                // fade in only once the decor is installed and laid out
                boolean animate = this.popup.decorInstalled && decorView != null && decorView.isLaidOut();
                if (animate) {
                    // Starting from zero makes the animation fade in from fully transparent.
                    this.popup.modeView.setAlpha(0.0f);
                    ViewAnimator animator = ViewAnimations.animate(this.popup.modeView);
                    animator.alpha(1.0f);
                    // Kept on the delegate so the next show can cancel it.
                    this.popup.fadeAnimator = animator;
                    animator.setListener(new FadeListener(0, this));
                }
                else {
                    this.popup.modeView.setAlpha(1.0f);
                    // 0 is View.VISIBLE.
                    this.popup.modeView.setVisibility(0);
                }
            }
        }
    }
}
