/*
 * Receives VPN state results through the unified.vpn.sdk Callback and updates MainActivity to
 * match. success casts the result to VpnState and switches on it. CONNECTED shows the connected
 * text and green connector animation, requests the SDK status through VpnCallback index 2, and
 * sets connected. IDLE resets the status, IP text and the current server's name, tag and flag, and
 * clears connected. Both fade the status text in and, when the activity's connecting flag is set,
 * clear it and show the connect interstitial.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import bindings.MainBinding;

import ix.proxy.vpnforgames.activity.MainActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import unified.vpn.sdk.Callback;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.VpnException;
import unified.vpn.sdk.VpnState;

public final class VpnStateCallback implements Callback {
    public final MainActivity activity;

    public VpnStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        // The cast assumes a VpnState; any other result throws ClassCastException, and null then
        // fails the check below.
        VpnState vpnState = (VpnState) result;
        Intrinsics.checkNotNullParameter(vpnState, "vpnState");
        MainActivity mainActivity = this.activity;
        // CONNECTED and IDLE get full screen updates and PAUSED adds a toast. Every other state
        // only resets the connector animation.
        switch (vpnState) {
            case CONNECTED: {
                // The binding is re-read and checked before each use. An unset binding throws at
                // the first access, and nothing after it in the branch runs.
                MainBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.content.status.setText(mainActivity.getString(R.string.connected));
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The green asset is set before startConnectorAnimation is called, so that call
                // sees it.
                binding.content.animation.setAnimation("connector_green.json");
                mainActivity.startConnectorAnimation();
                // The status request's result goes to a VpnCallback built with index 2.
                UnifiedSdk.getStatus(new VpnCallback(mainActivity, 2));
                mainActivity.connected = true;
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // clearAnimation stops any view animation on the status text before YoYo plays a
                // 3000 ms FadeIn on it with repeat(1).
                binding.content.status.clearAnimation();
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(3000L).repeat(1);
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                composer.playOn(binding.content.status);
                // Only when connecting is true is it reset and the interstitial shown with
                // "Connected". A second CONNECTED report then finds it false and only updates the
                // screen.
                if (mainActivity.connecting) {
                    mainActivity.connecting = false;
                    MainActivity.showConnectInterstitial(mainActivity, "Connected");
                    return;
                }
                return;
            }
            case IDLE: {
                MainBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.content.status.setText(mainActivity.getString(R.string.not_connected));
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The IP text is emptied, and connected is cleared before the connector animation
                // stops.
                binding.content.ip.setText("");
                mainActivity.connected = false;
                MainActivity.stopConnectorAnimation(mainActivity);
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Name, tag and flag are restored from the activity's serverInfo, so the idle
                // screen shows the currently held server.
                binding.content.name.setText(mainActivity.serverInfo.Country);
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.content.tag.setText(mainActivity.serverInfo.Type);
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The flag drawable is looked up by name: Flag is lowercased with Locale.ROOT, so
                // "US" finds drawable "us" under any device locale. getIdentifier returns 0 when
                // no such drawable exists, and a null Flag throws NullPointerException.
                binding.content.flag.setImageResource(mainActivity.getResources().getIdentifier(mainActivity.serverInfo.Flag.toLowerCase(Locale.ROOT), "drawable", mainActivity.getPackageName()));
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.content.status.clearAnimation();
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(3000L).repeat(1);
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                composer.playOn(binding.content.status);
                // Same rule as CONNECTED, with "Disconnect" passed to the interstitial.
                if (mainActivity.connecting) {
                    mainActivity.connecting = false;
                    MainActivity.showConnectInterstitial(mainActivity, "Disconnect");
                    return;
                }
                return;
            }
            // PAUSED shows a short toast on the application context, then stops the connector
            // animation; connected and connecting keep their values.
            case PAUSED:
                Toast.makeText(mainActivity.getApplicationContext(), "Vpn Paused", Toast.LENGTH_SHORT).show();
                MainActivity.stopConnectorAnimation(mainActivity);
                return;
            // Any other state only stops the connector animation and leaves connected and
            // connecting as they were.
            default:
                MainActivity.stopConnectorAnimation(mainActivity);
                return;
        }
    }

    @Override
    public void failure(VpnException vpnException) {
        Intrinsics.checkNotNullParameter(vpnException, "e");
    }
}
