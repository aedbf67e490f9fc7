package callbacks;

import androidx.fragment.app.Fragment;

import app.servers.ServerListAdapter;

import ix.proxy.vpnforgames.fragments.AllSeverFragment;
import ix.proxy.vpnforgames.fragments.VipServerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Updates a servers tab (kind 0 AllSeverFragment, 1 VipServerFragment): search text filters its
 * list, a new server list rebuilds it.
 */
public final class ServerUpdateCallback extends Lambda implements Function1 {
    public final Fragment fragment;
    public final int kind;

    public ServerUpdateCallback(Fragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ServerListAdapter adapter = kind == 0 ? ((AllSeverFragment) fragment).serverAdapter
                : ((VipServerFragment) fragment).serverAdapter;
        if (value instanceof String) {
            // An empty tab has no adapter and nothing to filter.
            if (adapter != null) {
                adapter.getFilter().filter((String) value);
            }
        } else if (kind == 0) {
            ((AllSeverFragment) fragment).refreshServerList();
        } else {
            ((VipServerFragment) fragment).refreshServerList();
        }
        return Unit.INSTANCE;
    }
}
