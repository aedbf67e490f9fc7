/*
 * Turns Firebase Remote Config strings into app state when invoked as a one-argument function
 * whose argument is ignored. For kind 1 it parses ad entries from live_ads2 into
 * AppState.adConfigs and then calls the Function1 held in target. For kind 2 it stores VPN host
 * and carrier values through AppSetup and starts the SDK with the Context held in target. A JSON
 * error in either path is logged, and the same follow-up call still runs.
 */
package app.config;

import android.content.Context;
import android.util.Log;

import app.core.AppSetup;
import app.core.AppState;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valtavel.vpnmaster.vpnforgames.model.RemoteConfig;

/**
 * In invoke, kinds 1 and 2 parse remote config.
 * parseRemoteConfig reads ad entries for kind 1 and VPN ids for any other kind.
 */
public final class RemoteConfigLoader extends Lambda implements Function1
{
    /**
     * Picks the branch in invoke and parseRemoteConfig, and fixes what target must be: a Function1
     * for kind 1 and a Context otherwise.
     */
    public final int kind;
    public final Object source;
    public final Object target;

    public RemoteConfigLoader(Object source, int kind, Object target) {
        super(1);
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 2: {
                this.parseRemoteConfig();
                return unit;
            }
            case 1: {
                this.parseRemoteConfig();
                return unit;
            }
        }
        // Any kind other than 1 or 2 returns Unit without reading the config.
        return unit;
    }

    public final void parseRemoteConfig() {
        switch (this.kind) {
            case 1:
                try {
                    // name, idAM, idFB and show are required, so a missing one throws
                    // JSONException and stops the loop.
                    String response = ((FirebaseRemoteConfig)source).getString("live_ads2");
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    int count = jsonArray.length();

                    for(int i = 0; i < count; ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String name = json.getString("name");
                        String idAM = json.getString("idAM");
                        String idFB = json.getString("idFB");
                        boolean show = json.getBoolean("show");
                        // Optional keys fall back to defaults: nativeType media, counter 0,
                        // adSource AM, dialogShow true, dialogTime 1500 and loadAgain false.
                        Integer counter = json.has("counter") ? json.getInt("counter") : null;
                        String adSource = json.has("adSource") ? json.getString("adSource") : null;
                        Boolean dialogShow = json.has("dialogShow") ? json.getBoolean("dialogShow") : null;
                        Integer dialogTime = json.has("dialogTime") ? json.getInt("dialogTime") : null;
                        Boolean loadAgain = json.has("loadAgain") ? json.getBoolean("loadAgain") : null;
                        String nativeType = json.has("nativeType") ? json.getString("nativeType") : null;
                        // Entries are appended without clearing the list, so a second call adds
                        // the same items again.
                        AppState.adConfigs.add(new RemoteConfig(name, idAM, idFB,
                                nativeType == null ? "media" : nativeType,
                                show,
                                counter != null ? counter.intValue() : 0,
                                adSource == null ? "AM" : adSource,
                                dialogShow != null ? dialogShow.booleanValue() : true,
                                dialogTime != null ? dialogTime.intValue() : 1500,
                                loadAgain != null ? loadAgain.booleanValue() : false));
                    }

                    ((Function1)target).invoke(Boolean.TRUE);
                } catch (JSONException error) {
                    // Items parsed before the failure stay in AppState.adConfigs, then
                    // AppSetup.loadAdConfigs runs and target still gets TRUE, so the callback
                    // cannot tell success from failure.
                    Log.d("jsonException", "initRemoteConfig: " + error.getMessage());
                    AppSetup.loadAdConfigs();
                    ((Function1)target).invoke(Boolean.TRUE);
                }
                return;
            default:
                try {
                    String response = ((FirebaseRemoteConfig)source).getString("vpn_ids");
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("vpn");
                    int count = jsonArray.length();

                    // Every entry writes the same two keys, so the last entry wins: with two
                    // entries, only the second host and carrier remain stored.
                    for(int i = 0; i < count; ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String host = json.getString("host");
                        String carrier = json.getString("carrier");
                        AppSetup.putStoredValue(((Context)target), "vpn_host", host);
                        AppSetup.putStoredValue(((Context)target), "vpn_carrier_id", carrier);
                    }

                    AppSetup.initSdk(((Context)target));
                } catch (JSONException error) {
                    Log.d("jsonException", "initRemoteConfig: " + error.getMessage());
                    // An error keeps any values stored before it and still starts the SDK.
                    AppSetup.initSdk(((Context)target));
                }
                return;
        }
    }
}
