/*
 * Shows ServerLists.vipList in a vertical RecyclerView, or an empty-state text when that list is
 * empty. onCreateView stores the binding. onViewCreated then sets the layout manager, runs
 * refreshServerList once, and observes the VIP search text and VIP list LiveData on the view's
 * lifecycle, so both observers stop when the view is destroyed. Each refresh rereads the shared
 * list and builds a new ServerListAdapter from it.
 */
package ix.proxy.vpnforgames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppState;
import app.servers.ServerListAdapter;
import app.ui.handlers.ScreenClickListener;

import callbacks.ServerUpdateCallback;

import holders.ServerLists;

import java.util.ArrayList;

import serverlist.ServerListBinding;

/**
 * Lists VIP servers from ServerLists.vipList. It mirrors AllSeverFragment but reads the VIP
 * list and LiveData.
 */
public final class VipServerFragment extends Fragment {
    public static final int SERVER_TYPE_VIP = 0;
    public ServerListBinding binding;

    public ServerListAdapter serverAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = this.binding.recyclerView;
        // The layout manager must exist before refreshServerList attaches the adapter, or
        // RecyclerView shows no rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        recyclerView.setLayoutManager(layoutManager);
        this.refreshServerList();
        // This fragment passes code 12 to ScreenClickListener, where AllSeverFragment passes 8.
        this.binding.emptyText.setOnClickListener(new ScreenClickListener(this, 12));
        // ServerUpdateCallback gets 1 here, where AllSeverFragment passes 0.
        AppState.vipSearchText.observe(this.getViewLifecycleOwner(), new ServerUpdateCallback(this, 1)::invoke);
        // A LiveData that already holds a value delivers it once the view starts, which can
        // trigger a second refresh just after the first.
        ServerLists.vipLiveData.observe(this.getViewLifecycleOwner(), new ServerUpdateCallback(this, 1)::invoke);
    }

    /**
     * Hides the progress bar, then shows either the list or the empty text.
     */
    public final void refreshServerList() {
        binding.progressBar.setVisibility(View.GONE);
        ArrayList list = ServerLists.vipList;
        if (list.size() > 0) {
            ServerListAdapter serverAdapter = new ServerListAdapter(this.requireActivity(), list);
            this.serverAdapter = serverAdapter;
            binding.recyclerView.setAdapter(serverAdapter);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            TextView emptyText = binding.emptyText;
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServerListBinding serverListBinding = ServerListBinding.inflate(inflater, container);
        // Kept in a field so that onViewCreated and refreshServerList can reach the inflated views.
        binding = serverListBinding;
        ConstraintLayout root = serverListBinding.root;
        return root;
    }
}
