/*
 * Builds, saves and reloads the VpnStartArguments for a connection, carrying a "parent_caid" extra
 * across starts. Saving and loading go through CredentialsContentProvider by ContentResolver.call
 * with "store_start_params" and "load_start_params". This lets buildVpnStartArguments read the
 * parent id written by an earlier start. loadStartArgumentsTask wraps a VpnRouterSupplier built
 * with this helper in a bolts Task.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import bolts.Task;

class StartArgumentsHelper {
    private final Context context;

    public StartArgumentsHelper(Context context) {
        this.context = context;
    }

    /**
     * Only m_ui, m_tray, m_system and m_other count as manual; any other value, including null, is
     * treated as non-manual.
     */
    private boolean isReasonManual(@TrackingConstants.GprReason String reason) {
        return "m_ui".equals(reason)
                || "m_tray".equals(reason)
                || "m_system".equals(reason)
                || "m_other".equals(reason);
    }

    public VpnStartArguments buildVpnStartArguments(String strategy,
                                                    @TrackingConstants.GprReason String reason,
                                                    AppPolicy appPolicy,
                                                    Bundle extender,
                                                    ConnectionAttemptId caid) {

        // Copies extender so that the puts below leave the caller's bundle unchanged.
        Bundle extra = new Bundle(extender);
        // A manual start overwrites any parent id with the current attempt id. A non-manual start
        // takes the parent id from the saved arguments when they have one, even over a value
        // already in extender.
        if (isReasonManual(reason)) {
            extra.putString("parent_caid", caid.getId());
        } else {
            VpnStartArguments oldArgs = loadStartArguments();
            if (oldArgs != null && oldArgs.getExtra().containsKey("parent_caid")) {
                extra.putString("parent_caid", oldArgs.getExtra().getString("parent_caid"));
            }
        }
        // Fallback when neither branch set the key. For example, a non-manual start with nothing
        // saved uses extender's value if present, and otherwise the current attempt id.
        if (!extra.containsKey("parent_caid")) {
            extra.putString("parent_caid", caid.getId());
        }

        return VpnStartArguments.newBuilder()
                .setVirtualLocation(strategy)
                .setReason(reason)
                .setAppPolicy(appPolicy)
                .setExtra(extra)
                .build();
    }

    @Nullable
    public VpnStartArguments loadStartArguments() {
        Uri uri = CredentialsContentProvider.getContentProviderUri(context);
        Bundle response = context.getContentResolver().call(uri, "load_start_params",
                null, new Bundle());
        if (response == null) {
            return null;
        }
        // The class loader is set so that getParcelable can unmarshal VpnStartArguments from a
        // bundle that came back across the provider call.
        response.setClassLoader(getClass().getClassLoader());
        // Returns null when the returned bundle has no "response" entry.
        return response.getParcelable("response");
    }

    public Task loadStartArgumentsTask() {
        return Task.call(new VpnRouterSupplier(8, this));
    }

    public void storeStartArguments(VpnStartArguments startArguments) {
        // A null argument is ignored and nothing is sent to the provider.
        if (startArguments != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("start_params", startArguments);
            Uri uri = CredentialsContentProvider.getContentProviderUri(context);
            context.getContentResolver().call(uri, "store_start_params", null, bundle);
        }
    }
}
