package unified.vpn.sdk;

import android.content.Context;

import checks.Preconditions;

public class HydraVpnTransportInitProvider extends BaseSDKContentProvider {

    static final Logger LOGGER = Logger.create("HydraVpnTransportInitProvider");

    @Override
    public boolean onCreate() {
        try {
            HydraApi hydraApi = HydraApi.getInstance();
            Context context = getContext();
            Preconditions.requireContext(context);
            hydraApi.loadHydraLibrary(context);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return true;
    }
}
