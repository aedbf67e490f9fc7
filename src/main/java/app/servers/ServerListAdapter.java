/*
 * RecyclerView adapter that shows servers, marks the one matching the stored selection, and hands
 * out a ServerFilter for filtering. getItemCount and onBindViewHolder both read visibleItems,
 * which starts as the same list instance as items. The stored flag and type are read again each
 * time a view holder is created, and binding compares each server against them to choose its
 * status icon. Taps are handled by ServerClickListener, which stores a new selection and finishes
 * the activity.
 */
package app.servers;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;

import app.core.AppSetup;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import valtavel.vpnmaster.vpnforgames.model.Servers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ServerListAdapter extends RecyclerView.Adapter implements Filterable {
    public final Activity activity;
    public final List<Servers> items;
    /**
     * Type and lowercased flag of the stored selection; both are empty strings until the first
     * view holder is created.
     */
    public String selectedType;
    public String selectedServer;
    /**
     * Rows currently shown; positions passed to binding index into this list, not into items.
     */
    public List<Servers> visibleItems;

    public ServerListAdapter(FragmentActivity activity, ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.items = list;
        new NativeAdLoader(activity);
        this.selectedType = "";
        this.selectedServer = "";
        this.visibleItems = list;
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        Servers server = this.visibleItems.get(position);
        Intrinsics.checkNotNullParameter(server, "item");
        // Every bound row shows the server and hides the ad slot.
        serverViewHolder.adContainer.setVisibility(View.GONE);
        serverViewHolder.serverLayout.setVisibility(View.VISIBLE);
        serverViewHolder.nameView.setText(server.Country);
        ServerListAdapter serverListAdapter = serverViewHolder.adapter;
        Resources resources = serverListAdapter.activity.getResources();
        String lowerCase = server.Flag.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Looks up the drawable by name at runtime from the lowercased flag; getIdentifier returns
        // 0 when no drawable has that name.
        int identifier = resources.getIdentifier(lowerCase, "drawable", serverListAdapter.activity.getPackageName());
        serverViewHolder.flagView.setImageResource(identifier);
        serverViewHolder.typeView.setText(server.Type);
        // A row shows "on" only when both its type and its lowercased flag match the stored
        // selection. For example, with a stored type of "Free Server" and flag "us", a Free row
        // with flag "US" is on. Other rows show off for "Free Server" and a crown for "VIP
        // Server". Any other type leaves whatever image the recycled holder last had.
        if (Intrinsics.areEqual(server.Type, serverListAdapter.selectedType) && Intrinsics.areEqual(lowerCase, serverListAdapter.selectedServer)) {
            serverViewHolder.onOffView.setImageResource(R.drawable.on);
        } else if (Intrinsics.areEqual(server.Type, "Free Server")) {
            serverViewHolder.onOffView.setImageResource(R.drawable.off);
        } else if (Intrinsics.areEqual(server.Type, "VIP Server")) {
            serverViewHolder.onOffView.setImageResource(R.drawable.ic_crown);
        }
        serverViewHolder.itemView.setOnClickListener(new ServerClickListener(this, server));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        Activity activity = this.activity;
        // The selection is refreshed only here, so rows bound to reused holders compare against
        // the values read at the last holder creation.
        this.selectedServer = AppSetup.getStoredValue(activity, "Server_Flag");
        this.selectedType = AppSetup.getStoredValue(activity, "Server_Type");
        Intrinsics.checkNotNull(itemView);
        return new ServerViewHolder(this, itemView);
    }

    @Override
    public final Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new ServerFilter(this);
    }
}
