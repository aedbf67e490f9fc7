/*
 * Completion callback for SDK VPN requests that reports the result back to the main activity
 * according to kind. ClickHandler passes kind 1 to Vpn.stop; on success it refreshes remaining
 * traffic and shows a toast, and on error it only shows a toast. Kind 0 clears sessionStarted on
 * either outcome and also stops the connector animation on error. Any other kind resets the status
 * text and restarts through startVpn after success.
 */
package app.ui.handlers;

import android.widget.Toast;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import bindings.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import ix.proxy.vpnforgames.activity.MainActivity;

import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.VpnException;

public final class VpnActionCallback implements CompletableCallback {

    /* Selects which VPN action this instance reports on. */
    public final int kind;

    public final MainActivity activity;

    public VpnActionCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void complete() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.updateRemainingTraffic();
                mainActivity.sessionStarted = false;
                return;
            case 1:
                mainActivity.updateRemainingTraffic();
                Toast.makeText(mainActivity, "Disconnected", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Kinds 2 and above show not_connected before calling startVpn, so the label reads
                // disconnected while the new connection starts.
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding != null) {
                    mainBinding.content.status.setText(mainActivity.getString(R.string.not_connected));
                    mainActivity.startVpn();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override
    public final void error(VpnException vpnException) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A null exception throws NullPointerException here, before any UI change.
                Intrinsics.checkNotNullParameter(vpnException, "e");
                MainActivity.stopConnectorAnimation(mainActivity);
                mainActivity.updateRemainingTraffic();
                Toast.makeText(mainActivity, "Try Again", Toast.LENGTH_SHORT).show();
                mainActivity.sessionStarted = false;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(vpnException, "e");
                Toast.makeText(mainActivity, "Something is wrong : Try Again", Toast.LENGTH_SHORT).show();
                return;
            // Any kind other than 0 reacts to an error with the same toast and nothing else.
            default:
                Intrinsics.checkNotNullParameter(vpnException, "e");
                Toast.makeText(mainActivity, "Something is wrong : Try Again", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
