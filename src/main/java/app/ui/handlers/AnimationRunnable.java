package app.ui.handlers;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.mz;

import app.async.TaskRunnable;
import app.connect.TransitionHolder;
import app.connect.TransitionRunner;

import binding.MainBinding;
import config.AdConfig;
import functions.AdLoadListener;
import intrinsics.Intrinsics;
import ix.proxy.vpnforgames.activity.MainActivity;
import lambdas.Lambda;
import units.Unit;

/**
 * The types behind receiver and argument depend on kind. Kinds 0 and 1 expect MainActivity and
 * AdConfig, and any other kind expects TransitionHolder and ViewGroup. A mismatch throws
 * ClassCastException in perform.
 */
public final class AnimationRunnable extends Lambda implements AdLoadListener {

    /* Selects which deferred action this instance runs. */
    public final int kind;

    public final Object receiver;
    public final Object argument;

    public AnimationRunnable(Object obj, int i, Object obj2) {
        super(0);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    public final void perform() {
        Object obj = this.receiver;
        Object obj2 = this.argument;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                MainActivity.loadNativeAd(mainActivity, (AdConfig) obj2);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj;
                MainBinding mainBinding = mainActivity2.binding;
                if (mainBinding != null) {
                    ((FrameLayout) ((mz) mainBinding.content).b).setVisibility(8);
                    MainActivity.loadNativeAd(mainActivity2, (AdConfig) obj2);
                    return;
                }
                Intrinsics.S("binding");
                throw null;
            default:
                TransitionHolder holder = (TransitionHolder) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                // 2 is Log.VERBOSE, so this message is written only when verbose logging is
                // enabled for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Animating to start");
                }
                TransitionRunner transitionRunner = holder.runner;
                Object transition = holder.target;
                Intrinsics.g(transition);
                transitionRunner.animateToStart(new TaskRunnable(holder, 3, viewGroup), transition);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        perform();
        return unit;
    }
}
