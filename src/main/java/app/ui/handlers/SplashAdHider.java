package app.ui.handlers;

import android.widget.FrameLayout;

import ix.proxy.vpnforgames.activity.Splash;

import p7.o0_2;

import p9.h_2;

import r7.b_2;

import y9.a_2;

import z9.j_2;

/**
 * No-argument callback for the splash screen. Indexes 0 to 3 hide the ad frame, and any other
 * index runs timeoutTask instead.
 */
public final class SplashAdHider extends j_2 implements a_2 {
    // Selects which behaviour this shared callback runs.
    public final int index;
    public final Splash splash;

    public SplashAdHider(Splash splash, int index) {
        super(0);
        this.index = index;
        this.splash = splash;
    }

    @Override
    public final Object a() {
        // Every index returns the unit value; the index matters only in hideAdFrame.
        h_2 unit;
        switch (this.index) {
            case 0:
                hideAdFrame();
                unit = h_2.a;
                break;
            case 1:
                hideAdFrame();
                unit = h_2.a;
                break;
            case 2:
                hideAdFrame();
                unit = h_2.a;
                break;
            case 3:
                hideAdFrame();
                unit = h_2.a;
                break;
            default:
                hideAdFrame();
                unit = h_2.a;
                break;
        }
        return unit;
    }

    public final void hideAdFrame() {
        b.d_2 timeoutTask;
        switch (this.index) {
            case 0: {
                b_2 binding = this.splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            case 1: {
                b_2 binding = this.splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            case 2: {
                b_2 binding = this.splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            case 3: {
                b_2 binding = this.splash.binding;
                if (binding != null) {
                    ((FrameLayout) binding.E).setVisibility(8);
                    return;
                } else {
                    o0_2.S("binding");
                    throw null;
                }
            }
            // A null timeoutTask makes this branch do nothing.
            default:
                timeoutTask = this.splash.timeoutTask;
                if (timeoutTask != null) {
                    timeoutTask.run();
                    return;
                }
                return;
        }
    }
}
