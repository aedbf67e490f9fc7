package ix.proxy.vpnforgames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ServerListAdapter;

import callbacks.CallbackObserver;
import callbacks.ServerUpdateCallback;

import com.google.android.material.datepicker.l_2;

import holders.NativeAdHolder;

import java.util.ArrayList;

import serverlist.ServerListBinding;

/**
 * Lists every server from NativeAdHolder.allList. VipServerFragment does the same for the VIP
 * list.
 */
public final class AllSeverFragment extends Fragment {
    public static final int SERVER_TYPE_ALL = 0;
    public ServerListBinding binding;

    public ServerListAdapter serverAdapter;

    @Override
    public final void F(View view) {
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        this.J();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        // Fills the list from what the holder already has before the observer is attached, so data
        // loaded earlier shows at once.
        this.refreshServerList();
        ((TextView) this.binding.emptyText).setOnClickListener(new l_2(this, 8));
        // Later changes to allLiveData reach ServerUpdateCallback, which gets the same 0 as
        // CallbackObserver.
        NativeAdHolder.allLiveData.observe(this.I(), new CallbackObserver(0, new ServerUpdateCallback(this, 0)));
    }

    /**
     * Hides the progress bar, then shows either the list or the empty text. 8 is View.GONE and 0
     * is View.VISIBLE.
     */
    public final void refreshServerList() {
        ((ProgressBar) this.binding.progressBar).setVisibility(8);
        ArrayList list = NativeAdHolder.allList;
        if (list.size() > 0) {
            // A new adapter is built on every refresh instead of updating the old one.
            ServerListAdapter serverAdapter = new ServerListAdapter(this.I(), list);
            this.serverAdapter = serverAdapter;
            ((RecyclerView) this.binding.recyclerView).setAdapter(serverAdapter);
            ((RecyclerView) this.binding.recyclerView).setVisibility(0);
        } else {
            ((RecyclerView) this.binding.recyclerView).setVisibility(8);
            TextView emptyText = (TextView) this.binding.emptyText;
            emptyText.setVisibility(0);
        }
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        ServerListBinding serverListBinding = ServerListBinding.inflate(inflater, container);
        // Kept in a field so that F and refreshServerList can reach the inflated views.
        this.binding = serverListBinding;
        ConstraintLayout root = (ConstraintLayout) serverListBinding.root;
        return (View) root;
    }
}
