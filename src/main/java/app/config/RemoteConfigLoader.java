package app.config;

import android.content.Context;
import android.util.Log;

import app.core.AppSetup;
import app.core.AppState;

import app.model.AdConfig;

import ha.b0_2;
import ha.c0_2;
import ha.o_2;
import ha.r0_2;
import ha.y_2;

import app.crash.c_2;

import oa.d_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.g_2;
import s.h_2;
import s.i_2;

import y9.l_2;

import z9.j_2;

import java.util.concurrent.CancellationException;

/**
 * In c, kinds 1 and 2 parse remote config and every other kind handles a completion.
 * parseRemoteConfig reads ad entries for kind 1 and VPN ids for any other kind.
 */
public final class RemoteConfigLoader extends j_2 implements l_2
{
    public final int kind;
    public final Object source;
    public final Object context;

    public RemoteConfigLoader(Object source, int kind, Object context) {
        super(1);
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object c(Object p0) {
        p9.h_2 unit = p9.h_2.a;
        switch (this.kind) {
            case 3: {
                this.onComplete((Throwable)p0);
                return unit;
            }
            case 2: {
                this.parseRemoteConfig();
                return unit;
            }
            case 1: {
                this.parseRemoteConfig();
                return unit;
            }
            default: {
                this.onComplete((Throwable)p0);
                return unit;
            }
        }
    }

    public final void parseRemoteConfig() {
        Object source = this.source;
        Object target = this.context;
        switch (this.kind) {
            case 1:
                try {
                    // A missing name, idAM, idFB or show throws JSONException. Missing optional
                    // fields default to "media", 0, "AM", true, 1500 and false.
                    String response = ((l8.b_2)source).b("live_ads2");
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    int indexArray = jsonArray.length();

                    for(int i = 0; i < indexArray; ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String name = json.getString("name");
                        String idAM = json.getString("idAM");
                        String idFB = json.getString("idFB");
                        boolean show = json.getBoolean("show");
                        Integer counter = json.has("counter") ? json.getInt("counter") : null;
                        String adSource = json.has("adSource") ? json.getString("adSource") : null;
                        Boolean dialogShow = json.has("dialogShow") ? json.getBoolean("dialogShow") : null;
                        Integer dialogTime = json.has("dialogTime") ? json.getInt("dialogTime") : null;
                        Boolean loadAgain = json.has("loadAgain") ? json.getBoolean("loadAgain") : null;
                        String nativeType = json.has("nativeType") ? json.getString("nativeType") : null;
                        // Entries are appended to a shared list, so a repeat run adds duplicates.
                        // If parsing fails midway, items added before the failure stay in the
                        // list.
                        AppState.adConfigs.add(new AdConfig(name, idAM, idFB,
                                nativeType == null ? "media" : nativeType,
                                show,
                                counter != null ? counter.intValue() : 0,
                                adSource == null ? "AM" : adSource,
                                dialogShow != null ? dialogShow.booleanValue() : true,
                                dialogTime != null ? dialogTime.intValue() : 1500,
                                loadAgain != null ? loadAgain.booleanValue() : false));
                    }

                    ((l_2)target).c(Boolean.TRUE);
                } catch (JSONException error) {
                    // The callback still receives TRUE after a parse failure, so the caller always
                    // proceeds.
                    Log.d("jsonException", "initRemoteConfig: " + error.getMessage());
                    AppSetup.applyDefaults();
                    ((l_2)target).c(Boolean.TRUE);
                }
                return;
            default:
                try {
                    String response = ((l8.b_2)source).b("vpn_ids");
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("vpn");
                    int indexArray = jsonArray.length();

                    for(int i = 0; i < indexArray; ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String host = json.getString("host");
                        String carrier = json.getString("carrier");
                        // Every item writes the same two keys, so only the last item's host and
                        // carrier remain stored.
                        AppSetup.putStoredValue(((Context)target), "vpn_host", host);
                        AppSetup.putStoredValue(((Context)target), "vpn_carrier_id", carrier);
                    }

                    // initSdk runs both on success and on parse failure.
                    AppSetup.initSdk(((Context)target));
                } catch (JSONException error) {
                    Log.d("jsonException", "initRemoteConfig: " + error.getMessage());
                    AppSetup.initSdk(((Context)target));
                }
                return;
        }
    }

    /**
     * For kind 0, holder.d is set on every path. The three holder fields are cleared only when the
     * future is actually settled, whether by cancel, failure or value.
     */
    public final void onComplete(Throwable e) {
        switch (this.kind) {
            case 0: {
                if (e != null) {
                    // A cancellation cancels the future. Any other error fails it with e.
                    if (e instanceof CancellationException) {
                        h_2 holder = (h_2) this.source;
                        holder.d = true;
                        s.j_2 job = holder.b;
                        if (job != null && job.E.cancel(true)) {
                            holder.a = null;
                            holder.b = null;
                            holder.c = null;
                        }
                    } else {
                        h_2 holder = (h_2) this.source;
                        holder.d = true;
                        s.j_2 job = holder.b;
                        if (job != null && job.E.h(e)) {
                            holder.a = null;
                            holder.b = null;
                            holder.c = null;
                        }
                    }
                } else {
                    h_2 holder = (h_2) this.source;
                    b0_2 deferred = (b0_2) this.context;
                    // The deferred must already be complete, otherwise IllegalStateException is
                    // thrown. An o_2 state carries an exception that is rethrown as is.
                    Object state = ((c0_2) deferred).x();
                    if (state instanceof r0_2) {
                        throw new IllegalStateException("This job has not completed yet".toString());
                    }
                    if (state instanceof o_2) {
                        throw rethrow(((o_2) state).a);
                    }
                    Object result = y_2.j(state);
                    holder.d = true;
                    s.j_2 job = holder.b;
                    if (job != null) {
                        i_2 future = job.E;
                        // A null result is replaced by g_2.J before the compare-and-set.
                        if (result == null) {
                            result = g_2.J;
                        }
                        if (g_2.I.d(future, (Object)null, result)) {
                            g_2.c(future);
                            holder.a = null;
                            holder.b = null;
                            holder.c = null;
                        }
                    }
                }
                return;
            }
            case 3: {
                ((c_2)this.source).F.removeCallbacks((Runnable)this.context);
                return;
            }
            default: {
                ((d_2)this.source).d(this.context);
                return;
            }
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
