/*
 * Shows ServerLists.allList in a vertical RecyclerView, or an empty-state text when that list has
 * no entries. onCreateView stores the inflated binding first. onViewCreated then sets the layout
 * manager, fills the view once through refreshServerList, and registers observers on the view's
 * lifecycle, so they detach when the view is destroyed. Each call to refreshServerList rereads the
 * shared list and attaches a new ServerListAdapter.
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
 * Lists every server from ServerLists.allList. VipServerFragment does the same for the VIP
 * list.
 */
public final class AllSeverFragment extends Fragment {
    public static final int SERVER_TYPE_ALL = 0;
    public ServerListBinding binding;

    public ServerListAdapter serverAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = this.binding.recyclerView;
        // The layout manager is set before refreshServerList attaches an adapter, because
        // RecyclerView lays out no items without one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        recyclerView.setLayoutManager(layoutManager);
        this.refreshServerList();
        // ScreenClickListener gets this fragment and code 8; each screen in this package passes
        // its own code.
        this.binding.emptyText.setOnClickListener(new ScreenClickListener(this, 8));
        // Search text for this tab filters the list; a new list in allLiveData refreshes it.
        AppState.allSearchText.observe(this.getViewLifecycleOwner(), new ServerUpdateCallback(this, 0)::invoke);
        // If a LiveData already holds a value, it is delivered once the view is started, so the
        // list may be refreshed again right after the call above.
        ServerLists.allLiveData.observe(this.getViewLifecycleOwner(), new ServerUpdateCallback(this, 0)::invoke);
    }

    /**
     * Hides the progress bar, then shows either the list or the empty text.
     */
    public final void refreshServerList() {
        this.binding.progressBar.setVisibility(View.GONE);
        ArrayList list = ServerLists.allList;
        if (list.size() > 0) {
            ServerListAdapter serverAdapter = new ServerListAdapter(this.requireActivity(), list);
            this.serverAdapter = serverAdapter;
            this.binding.recyclerView.setAdapter(serverAdapter);
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.emptyText.setVisibility(View.GONE);
        } else {
            this.binding.recyclerView.setVisibility(View.GONE);
            TextView emptyText = this.binding.emptyText;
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
        this.binding = serverListBinding;
        ConstraintLayout root = serverListBinding.root;
        return root;
    }
}
