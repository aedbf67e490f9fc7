/*
 * Writes the app version number into the Hydra config at the path given to jsonPatchHelper. The
 * number is the Integer second element of the pair that getAppVersion returns, turned into a
 * string. The patch finishes at once and returns Unit without suspending.
 */
package unified.vpn.sdk;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConfigVersionPatch implements HydraConfigPatch {
    private final Context context;

    public ConfigVersionPatch(Context context) {
        this.context = context;
    }

    @Override
    public Object apply(JsonPatchHelper jsonPatchHelper, HydraConfigOptions hydraConfigOptions, PartnerApiCredentials partnerApiCredentials, Continuation<? super Unit> continuation) {
        jsonPatchHelper.patch("modules\\tranceport\\version",
                ((Integer) AndroidExtensions.Companion.getAppVersion(context).second).toString());
        return Unit.INSTANCE;
    }
}
