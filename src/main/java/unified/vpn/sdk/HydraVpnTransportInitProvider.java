/*
 * Loads the Hydra native library when this content provider is created along with the app process.
 * Any failure, including a null context, is only logged. onCreate still reports success, so app
 * start continues.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.Objects;

public class HydraVpnTransportInitProvider extends BaseSDKContentProvider {

    static final Logger LOGGER = Logger.create("HydraVpnTransportInitProvider");

    @Override
    public boolean onCreate() {
        try {
            HydraApi hydraApi = HydraApi.getInstance();
            Context context = getContext();
            Objects.requireNonNull(context);
            hydraApi.loadHydraLibrary(context);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return true;
    }
}
