/*
 * Configures the VPN SDK at startup and keeps small app settings in the private "Storage" shared
 * preferences file. initSdk first creates the notification channel on Android O and later. It then
 * builds client info from the stored host and carrier id and registers three transports. It stores
 * the SDK instance in AppState.sdk and finally runs AppState.initListener if one is set.
 * loadAdConfigs and findAdConfig fill and search the shared AppState.adConfigs list, while
 * getStoredValue and putStoredValue read and write preference strings.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import notifications.NotificationChannels;

import java.util.ArrayList;
import java.util.Iterator;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.HydraTransportConfig;
import unified.vpn.sdk.OpenVpnTransportConfig;
import unified.vpn.sdk.SdkNotificationConfig;
import unified.vpn.sdk.TransportConfig;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.UnifiedSdkConfig;

import kotlin.jvm.functions.Function0;

public abstract class AppSetup {
    public static final void initSdk(Context context) {
        UnifiedSdkConfig sdkConfig;
        ArrayList transports;
        ClientInfo client;
        // Notification channels exist only from API 26 (O), so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannels.createChannel();
            NotificationChannels.configureChannel(channel);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // If the host or carrier id is unset, getStoredValue returns its per-key default, so the
        // builder never receives null here.
        client = ClientInfo.newBuilder().addUrl(getStoredValue(context, "vpn_host")).carrierId(getStoredValue(context, "vpn_carrier_id")).build();
        Intrinsics.checkNotNullExpressionValue(client, "build(...)");
        transports = new ArrayList();
        TransportConfig hydra = HydraTransportConfig.create();
        Intrinsics.checkNotNullExpressionValue(hydra, "create(...)");
        transports.add(hydra);
        TransportConfig tcp = OpenVpnTransportConfig.tcp();
        Intrinsics.checkNotNullExpressionValue(tcp, "tcp(...)");
        transports.add(tcp);
        TransportConfig udp = OpenVpnTransportConfig.udp();
        Intrinsics.checkNotNullExpressionValue(udp, "udp(...)");
        transports.add(udp);
        // Transports are registered before getInstance is called, and the empty callback means the
        // outcome of this update is not acted on.
        UnifiedSdk.update(transports, CompletableCallback.EMPTY);
        sdkConfig = UnifiedSdkConfig.newBuilder().build();

        Intrinsics.checkNotNullExpressionValue(sdkConfig, "build(...)");
        // Storing the instance in shared state lets other code reach the SDK through AppState.sdk
        // after this point.
        AppState.sdk = UnifiedSdk.getInstance(client, sdkConfig);
        // SDK notifications use channel id "vpn" and take the app name resource as their title.
        UnifiedSdk.update(SdkNotificationConfig.newBuilder().title(context.getResources().getString(R.string.app_name)).channelId("vpn").build());
        UnifiedSdk.setLoggingLevel(Log.VERBOSE);

        // The listener is copied to a local before the null check and runs last, once the SDK
        // instance is already in place.
        Function0 listener = AppState.initListener;
        if (listener != null) listener.invoke();
    }

    // Default ad placements, used when the remote config cannot be fetched
     public static void loadAdConfigs() {
        // Entries are appended to the list that Splash clears before each fetch; findAdConfig
        // returns the first match.
        ArrayList adConfigs = AppState.adConfigs;
        adConfigs.add(new RemoteConfig("splash_screen_native", "ADMOB_NATIVE_UNIT_ID_1", "FB_NATIVE_PLACEMENT_ID_1", "media", false, 0, "FB", true, 1000, false));
        adConfigs.add(new RemoteConfig("dashboard_screen_native", "ADMOB_NATIVE_UNIT_ID_2", "", "no media", true, 0, "collapsible", true, 500, true));
        adConfigs.add(new RemoteConfig("server_screen_native", "ADMOB_NATIVE_UNIT_ID_1", "FB_NATIVE_PLACEMENT_ID_2", "no media", true, 0, "FB", true, 500, true));
        adConfigs.add(new RemoteConfig("success_screen_native", "ADMOB_NATIVE_UNIT_ID_1", "FB_NATIVE_PLACEMENT_ID_1", "media", true, 0, "FB", true, 500, true));
        adConfigs.add(new RemoteConfig("one_interstitial", "ADMOB_INTERSTITIAL_UNIT_ID", "FB_INTERSTITIAL_PLACEMENT_ID", "", true, 0, "Both", false, 1000, true));
        adConfigs.add(new RemoteConfig("connect_disconnect_interstitial", "ADMOB_INTERSTITIAL_UNIT_ID", "FB_INTERSTITIAL_PLACEMENT_ID", "", false, 1, "AM", true, 1500, false));
        adConfigs.add(new RemoteConfig("server_screen_interstitial", "ADMOB_INTERSTITIAL_UNIT_ID", "FB_INTERSTITIAL_PLACEMENT_ID", "", true, 1, "FB", true, 1500, false));
        adConfigs.add(new RemoteConfig("app_open_ad", "ADMOB_APP_OPEN_UNIT_ID", "", "", true, 1, "AM", true, 1500, false));
    }

    /**
     * Linear scan using a null-tolerant equality check that returns the first entry whose name
     * matches, or null if none matches or the list is empty. For example, after loadAdConfigs,
     * findAdConfig("app_open_ad") returns the eighth default entry.
     */
    public static RemoteConfig findAdConfig(String name) {
        Iterator it = AppState.adConfigs.iterator();
        while (it.hasNext()) {
            RemoteConfig cfg = (RemoteConfig) it.next();
            if (Intrinsics.areEqual(cfg.name, name)) return cfg;
        }
        return null;
    }

    /**
     * Each known key has its own default, returned when nothing is stored. For example,
     * "Server_Country" with no saved value yields "Germany". Unknown keys return an empty string
     * without looking anything up, and a null key throws NullPointerException from the string
     * switch.
     */
    public static String getStoredValue(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences pref = context.getSharedPreferences("Storage", Context.MODE_PRIVATE);
        switch (key) {
            case "vpn_host":
                return String.valueOf(pref.getString(key, "xxx"));
            case "vpn_carrier_id":
                return String.valueOf(pref.getString(key, "xxx"));
            case "Server_Flag":
                return String.valueOf(pref.getString(key, "de"));
            case "Server_Type":
                return String.valueOf(pref.getString(key, "Free Server"));
            case "Server_Country":
                return String.valueOf(pref.getString(key, "Germany"));
            case "rating":
                return String.valueOf(pref.getString(key, "no"));
            case "start":
                return String.valueOf(pref.getString(key, "no"));
            default:
                return "";
        }
    }

    /**
     * Writes under the same file name that getStoredValue reads. apply updates the in-memory copy
     * at once and saves to disk in the background, so an immediate read sees the new value. A null
     * value is rejected by the parameter check.
     */
    public static void putStoredValue(Context context, String key, String value) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences pref = context.getSharedPreferences("Storage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
        editor.putString(key, value).apply();
        editor.apply();
    }

}
