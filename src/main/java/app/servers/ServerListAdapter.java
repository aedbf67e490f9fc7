package app.servers;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;

import app.core.AppSetup;

import app.connect.i0_2;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import model.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import p7.o0_2;

import s1.f0_2;
import s1.f1_2;

/**
 * Binds servers into rows. visibleItems starts as the very same list as items, not a copy.
 */
public final class ServerListAdapter extends f0_2 {
    public final Activity activity;
    public final List items;
    public String selectedType;
    public String selectedServer;
    public List visibleItems;

    public ServerListAdapter(i0_2 activity, ArrayList list) {
        o0_2.j(list, "list");
        this.activity = activity;
        this.items = list;
        new NativeAdLoader(activity);
        this.selectedType = "";
        this.selectedServer = "";
        this.visibleItems = list;
    }

    @Override
    public final int a() {
        // Row count follows visibleItems, not the full list.
        return this.visibleItems.size();
    }

    @Override
    public final void e(f1_2 holder, int position) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        Server server = (Server) this.visibleItems.get(position);
        o0_2.j(server, "item");
        // 8 is View.GONE and 0 is View.VISIBLE, so every bound row shows the server and hides the
        // ad slot.
        serverViewHolder.adContainer.setVisibility(8);
        serverViewHolder.serverLayout.setVisibility(0);
        serverViewHolder.nameView.setText(server.country);
        ServerListAdapter serverListAdapter = serverViewHolder.adapter;
        Resources resources = serverListAdapter.activity.getResources();
        String lowerCase = server.flag.toLowerCase(Locale.ROOT);
        o0_2.i(lowerCase, "toLowerCase(...)");
        // getIdentifier returns 0 when no drawable has that name, which leaves the flag image
        // empty.
        int identifier = resources.getIdentifier(lowerCase, "drawable", serverListAdapter.activity.getPackageName());
        serverViewHolder.flagView.setImageResource(identifier);
        serverViewHolder.typeView.setText(server.type);
        // The "on" icon needs both type and flag to match the stored selection. Otherwise the icon
        // depends on the type.
        if (o0_2.e(server.type, serverListAdapter.selectedType) && o0_2.e(server.flag, serverListAdapter.selectedServer)) {
            serverViewHolder.onOffView.setImageResource(R.drawable.on);
        } else if (o0_2.e(server.type, "Free Server")) {
            serverViewHolder.onOffView.setImageResource(R.drawable.off);
        } else if (o0_2.e(server.type, "VIP Server")) {
            serverViewHolder.onOffView.setImageResource(R.drawable.ic_crown);
        }
        serverViewHolder.a.setOnClickListener(new ServerClickListener(this, server));
    }

    @Override
    public final f1_2 f(RecyclerView recyclerView, int viewType) {
        o0_2.j(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item, recyclerView, false);
        Activity activity = this.activity;
        // The selection is reread only when a holder is created. Rows bound through existing
        // holders use the last values read.
        this.selectedServer = AppSetup.getStoredValue(activity, "Select_Server");
        this.selectedType = AppSetup.getStoredValue(activity, "Server_Type");
        o0_2.g(inflate);
        return new ServerViewHolder(this, inflate);
    }
}
