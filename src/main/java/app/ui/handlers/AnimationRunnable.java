package app.ui.handlers;

import android.widget.FrameLayout;

import bindings.MainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ix.proxy.vpnforgames.activity.MainActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

/**
 * Kinds 0 and 1 expect MainActivity and its ad config as receiver and argument. A mismatch
 * throws ClassCastException in perform.
 */
public final class AnimationRunnable extends Lambda implements Function0 {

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
                MainActivity.loadFacebookNativeAd(mainActivity, (RemoteConfig) obj2);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj;
                MainBinding mainBinding = mainActivity2.binding;
                if (mainBinding != null) {
                    ((FrameLayout) mainBinding.content.b).setVisibility(8);
                    MainActivity.loadFacebookNativeAd(mainActivity2, (RemoteConfig) obj2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        perform();
        return unit;
    }
}
