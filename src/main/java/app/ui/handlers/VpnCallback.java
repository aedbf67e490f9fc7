/*
 * Result callback for three SDK requests on the main activity, told apart by kind. Kind 0 takes
 * RemainingTraffic and writes the traffic line, and kind 1 takes the User from the anonymous login
 * started by MainActivityAction. Any other kind takes SessionInfo and fills the IP, name, tag and
 * flag views. success casts its Object result by kind, so a result of the wrong class throws
 * ClassCastException. Only kind 1 reacts to failure, doing exactly what success does, so a
 * finished login, good or bad, ends the wait.
 */
package app.ui.handlers;

import android.content.res.Resources;
import android.widget.ImageView;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import bindings.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import ix.proxy.vpnforgames.activity.MainActivity;

import java.util.List;
import java.util.Locale;

import unified.vpn.sdk.Callback;
import unified.vpn.sdk.CredentialsServer;
import unified.vpn.sdk.PartnerApiCredentials;
import unified.vpn.sdk.RemainingTraffic;
import unified.vpn.sdk.SessionInfo;
import unified.vpn.sdk.User;
import unified.vpn.sdk.VpnException;

public final class VpnCallback implements Callback {

    /* Selects which SDK result this instance handles. */
    public final int kind;

    public final MainActivity activity;

    public VpnCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void failure(VpnException vpnException) {
        // Kinds other than 1 only null-check the exception, so the views keep their previous
        // contents after a failed request.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(vpnException, "e");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(vpnException, "e");
                MainActivity mainActivity = this.activity;
                // Same two steps as a successful login: adsAllowed unblocks the gated clicks in
                // ClickHandler and onConfigReady lets the activity proceed without a user.
                mainActivity.adsAllowed = true;
                MainActivity.onConfigReady(mainActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(vpnException, "e");
                return;
        }
    }

    @Override
    public final void success(Object result) {
        // A server with no country looks up no drawable, which leaves the flag empty.
        String flagName = "";
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                RemainingTraffic remainingTraffic = (RemainingTraffic) result;
                Intrinsics.checkNotNullParameter(remainingTraffic, "remainingTraffic");
                // Unlimited plans get a fixed text; otherwise used and limit are both shown in
                // whole megabytes.
                if (!remainingTraffic.isUnlimited()) {
                    long trafficUsed = remainingTraffic.getTrafficUsed();
                    Locale locale = Locale.getDefault();
                    StringBuilder usedBuilder = new StringBuilder();
                    // Bytes are divided by 1024 twice and printed with %.0f, which rounds half up.
                    // For example, 5,767,168 bytes is 5.5 and shows as 6Mb, while anything under
                    // 524,288 bytes shows as 0Mb. The default locale picks the digits.
                    double usedBytes = trafficUsed;
                    double divisor = 1024;
                    usedBuilder.append(String.format(locale, "%.0f", new Object[]{Double.valueOf((usedBytes / divisor) / divisor)}));
                    usedBuilder.append("Mb");
                    String used = usedBuilder.toString();
                    long trafficLimit = remainingTraffic.getTrafficLimit();
                    Locale limitLocale = Locale.getDefault();
                    StringBuilder limitBuilder = new StringBuilder();
                    // trafficLimit is a long but divisor is a double, so this division is floating
                    // point as well.
                    limitBuilder.append(String.format(limitLocale, "%.0f", new Object[]{Double.valueOf((trafficLimit / divisor) / divisor)}));
                    limitBuilder.append("Mb");
                    String limit = limitBuilder.toString();
                    MainBinding mainBinding = mainActivity.binding;
                    if (mainBinding != null) {
                        // traffic_limit receives used as its first format argument and limit as
                        // its second.
                        mainBinding.content.trafficLimit.setText(mainActivity.getResources().getString(R.string.traffic_limit, new Object[]{used, limit}));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MainBinding mainBinding2 = mainActivity.binding;
                    if (mainBinding2 != null) {
                        mainBinding2.content.trafficLimit.setText("Unlimited Available");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                // Only the arrival of the User matters; its contents are not read.
                Intrinsics.checkNotNullParameter((User) result, "user");
                mainActivity.adsAllowed = true;
                MainActivity.onConfigReady(mainActivity);
                return;
            default:
                SessionInfo sessionInfo = (SessionInfo) result;
                Intrinsics.checkNotNullParameter(sessionInfo, "sessionInfo");
                // Null credentials, a null server list or a null first server end the call with
                // the views unchanged.
                PartnerApiCredentials credentials = sessionInfo.getCredentials();
                if (credentials != null) {
                    List<CredentialsServer> servers = credentials.getServers();
                    if (servers != null) {
                        // Only the first server is read; an empty list makes get(0) throw
                        // IndexOutOfBoundsException.
                        CredentialsServer credentialsServer = servers.get(0);
                        if (!(credentialsServer == null)) {
                            MainBinding mainBinding3 = mainActivity.binding;
                            if (mainBinding3 != null) {
                                mainBinding3.content.ip.setText(credentialsServer.getAddress());
                                MainBinding mainBinding4 = mainActivity.binding;
                                if (mainBinding4 != null) {
                                    // Name and tag come from the activity's serverInfo, not from
                                    // the session, while the IP comes from the returned server.
                                    mainBinding4.content.name.setText(mainActivity.serverInfo.Country);
                                    MainBinding mainBinding5 = mainActivity.binding;
                                    if (mainBinding5 != null) {
                                        mainBinding5.content.tag.setText(mainActivity.serverInfo.Type);
                                        MainBinding mainBinding6 = mainActivity.binding;
                                        if (mainBinding6 != null) {
                                            ImageView imageView = mainBinding6.content.flag;
                                            Resources resources = mainActivity.getResources();
                                            // The flag drawable is named after the lower-case country code.
                                            String country = credentialsServer.getCountry();
                                            if (country != null) {
                                                // Locale.ROOT makes the result independent of the
                                                // device locale: "DE" becomes "de" even where
                                                // locale-specific rules would map letters such as
                                                // 'I' differently.
                                                flagName = country.toLowerCase(Locale.ROOT);
                                            }
                                            // getIdentifier returns 0 for a country code with no
                                            // drawable of that name, and setImageResource(0)
                                            // leaves the view with no image.
                                            imageView.setImageResource(resources.getIdentifier(flagName, "drawable", mainActivity.getPackageName()));
                                            return;
                                        }
                                        // Each nested binding check throws
                                        // UninitializedPropertyAccessException the same way; the
                                        // field is re-read before every view.
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return;
        }
    }
}
