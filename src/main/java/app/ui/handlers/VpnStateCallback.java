package app.ui.handlers;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.ads.mz;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.activity.MainActivity;

import java.util.Locale;

import p7.o0_2;

import s5.c_2;

import unified.vpn.sdk.Callback;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.VpnException;
import unified.vpn.sdk.VpnState;

/**
 * Maps each VpnState the SDK reports onto MainActivity's connection widgets and its connected and
 * connecting flags.
 */
public final class VpnStateCallback implements Callback {
    public final MainActivity activity;

    public VpnStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o) {
        VpnState vpnState = (VpnState) o;
        o0_2.j(vpnState, "vpnState");
        // Branches are chosen by ordinal, so reordering the VpnState constants changes which
        // branch runs for a state.
        int ordinal = vpnState.ordinal();
        MainActivity mainActivity = this.activity;
        // Ordinals 1 and 2 get full screen updates and ordinal 3 adds a toast. Every other
        // ordinal, including 0, only resets the connector animation.
        switch (ordinal) {
            case 1: {
                c_2 binding = mainActivity.binding;
                // If binding is null the branch ends in throw null, which raises
                // NullPointerException. The same check repeats before each later use.
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).n).setText(mainActivity.getString(R.string.connected));
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((LottieAnimationView) ((mz) binding.h).c).setAnimation("connector_green.json");
                mainActivity.startConnectorAnimation();
                UnifiedSdk.m(new VpnCallback(mainActivity, 2));
                // The flag is set after the status text and green animation are switched in, and
                // before the fade-in starts.
                mainActivity.connected = true;
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).n).clearAnimation();
                // The fade-in runs for 3000 ms with repeat(1). Clearing the view's animation first
                // stops an earlier fade from overlapping this one.
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(3000L).repeat(1);
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                composer.playOn((TextView) ((mz) binding.h).n);
                // The ad runs only when this report follows a connect request. Clearing connecting
                // first means a repeated report of the same state shows no second ad.
                if (mainActivity.connecting) {
                    mainActivity.connecting = false;
                    MainActivity.showConnectDisconnectAd(mainActivity, "Connected");
                    return;
                }
                return;
            }
            case 2: {
                c_2 binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).n).setText(mainActivity.getString(R.string.not_connected));
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).h).setText("");
                mainActivity.connected = false;
                MainActivity.resetConnectorAnimation(mainActivity);
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).k).setText(mainActivity.serverInfo.title);
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).p).setText(mainActivity.serverInfo.subtitle);
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((ImageView) ((mz) binding.h).f).setImageResource(mainActivity.getResources().getIdentifier(mainActivity.serverInfo.flag.toLowerCase(Locale.ROOT), "drawable", mainActivity.getPackageName()));
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                ((TextView) ((mz) binding.h).n).clearAnimation();
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(3000L).repeat(1);
                binding = mainActivity.binding;
                if (binding == null) {
                    o0_2.S("binding");
                    throw null;
                }
                composer.playOn((TextView) ((mz) binding.h).n);
                if (mainActivity.connecting) {
                    mainActivity.connecting = false;
                    // The label passed here is "Disconnect", not "Disconnected".
                    MainActivity.showConnectDisconnectAd(mainActivity, "Disconnect");
                    return;
                }
                return;
            }
            case 3:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(mainActivity.getApplicationContext(), "Vpn Paused", 0).show();
                MainActivity.resetConnectorAnimation(mainActivity);
                return;
            case 4:
            case 5:
            case 6:
                MainActivity.resetConnectorAnimation(mainActivity);
                return;
            default:
                MainActivity.resetConnectorAnimation(mainActivity);
                return;
        }
    }

    @Override
    public void failure(VpnException vpnException) {
        // A failure changes no flags or widgets.
        o0_2.j(vpnException, "e");
    }
}
