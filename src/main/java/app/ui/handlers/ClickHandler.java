/*
 * Click listener for the main screen whose kind, fixed at construction, picks the action. Kind 0
 * toggles the VPN, kinds 1 to 3 open the server list, kind 4 stops the VPN when no session has
 * started, kind 5 opens the navigation drawer and kinds 6 and up handle drawer items. Kinds 0 to 4
 * run only when the activity's adsAllowed flag is true; MainActivityAction clears that flag during
 * anonymous login and VpnCallback kind 1 restores it, and until then those kinds show a wait
 * toast. Stop requests go through AppState.sdk and report back to VpnActionCallback kind 1, which
 * refreshes traffic and shows a toast.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import app.core.AppState;
import bindings.MainBinding;
import dialogs.FeedbackDialog;
import kotlin.jvm.internal.Intrinsics;
import ix.proxy.vpnforgames.activity.MainActivity;
import ix.proxy.vpnforgames.activity.ServersActivity;

import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.Vpn;

public final class ClickHandler implements View.OnClickListener {

    /* Selects which view's click this instance handles. */
    public final int kind;

    /**
     * Every kind reads and writes state on this activity, not on the clicked view, which onClick
     * ignores.
     */
    public final MainActivity activity;

    public ClickHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // checkNotNullParameter throws NullPointerException for a null activity; every
                // case starts with it before reading any field.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (mainActivity.adsAllowed) {
                    // A connected activity gets a stop request, with connecting set first; a
                    // disconnected one starts through startVpn.
                    if (mainActivity.connected) {
                        mainActivity.connecting = true;
                        UnifiedSdk unifiedSdk = AppState.sdk;
                        // A null SDK or a null Vpn ends the click without a request or a toast.
                        if (unifiedSdk != null) {
                            Vpn vpn = unifiedSdk.getVpn();
                            if (vpn != null) {
                                vpn.stop("m_ui", new VpnActionCallback(mainActivity, 1));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    mainActivity.startVpn();
                    return;
                }
                // Kinds 0 to 4 all show this same toast while adsAllowed is false.
                Toast.makeText(mainActivity, "Logging To Vpn Please Wait...", Toast.LENGTH_SHORT).show();
                return;
            // Kinds 1 and 2 are identical and differ from kind 3 only in the from extra passed to
            // ServersActivity, all versus vip; serverInfoPending is set before the screen opens.
            case 1:
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (mainActivity.adsAllowed) {
                    mainActivity.serverInfoPending = true;
                    mainActivity.startActivity(new Intent(mainActivity, ServersActivity.class).putExtra("from", "all"));
                    return;
                }
                Toast.makeText(mainActivity, "Logging To Vpn Please Wait...", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (mainActivity.adsAllowed) {
                    mainActivity.serverInfoPending = true;
                    mainActivity.startActivity(new Intent(mainActivity, ServersActivity.class).putExtra("from", "vip"));
                    return;
                }
                Toast.makeText(mainActivity, "Logging To Vpn Please Wait...", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (mainActivity.adsAllowed) {
                    // Kind 4 stops only when sessionStarted is false; with a session started the
                    // click does nothing, even with adsAllowed true.
                    if (!mainActivity.sessionStarted) {
                        mainActivity.connecting = true;
                        UnifiedSdk unifiedSdk = AppState.sdk;
                        if (unifiedSdk != null) {
                            Vpn vpn = unifiedSdk.getVpn();
                            if (vpn != null) {
                                vpn.stop("m_ui", new VpnActionCallback(mainActivity, 1));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                Toast.makeText(mainActivity, "Logging To Vpn Please Wait...", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout drawerLayout = mainBinding.drawerLayout;
                // A layout with no drawer view at START throws IllegalArgumentException here
                // instead of ignoring the click.
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            // Kinds 6 to 9 first close the drawer, then do their own action. Kind 6
            // does nothing more.
            case 6:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding2 = mainActivity.binding;
                if (mainBinding2 != null) {
                    mainBinding2.drawerLayout.closeDrawers();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 7:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding3 = mainActivity.binding;
                if (mainBinding3 != null) {
                    mainBinding3.drawerLayout.closeDrawers();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The shared text is the share_app_text resource, a newline, then a store page URL
                // built from this app's package name; createChooser lets the user pick the
                // receiving app.
                String packageName = mainActivity.getPackageName();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", mainActivity.getResources().getString(R.string.share_app_text) + "\n" + uri);
                mainActivity.startActivity(Intent.createChooser(intent, "Share App"));
                return;
            case 8:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding4 = mainActivity.binding;
                if (mainBinding4 != null) {
                    mainBinding4.drawerLayout.closeDrawers();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The new dialog is stored in feedbackDialog before show, overwriting any earlier
                // reference, so the activity can reach the one on screen.
                FeedbackDialog feedbackDialog = new FeedbackDialog(mainActivity, "feedback");
                mainActivity.feedbackDialog = feedbackDialog;
                feedbackDialog.show();
                return;
            // Kind 9 and any other unlisted kind, including negative ones, land here.
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding5 = mainActivity.binding;
                if (mainBinding5 != null) {
                    mainBinding5.drawerLayout.closeDrawers();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // startActivity throws ActivityNotFoundException when no app handles the VIEW
                // intent; catching Exception turns that and any other failure into a toast.
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/privacy-policies.html")));
                    return;
                } catch (Exception unused) {
                    Toast.makeText(mainActivity, "No Browser Found ", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
