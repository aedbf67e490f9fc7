package app.servers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import p7.o0_2;

import s1.f1_2;

/**
 * Looks up the row's child views once per holder, so binding a recycled row needs no further
 * searches.
 */
public final class ServerViewHolder extends f1_2 {
    public final ServerListAdapter adapter;
    public final FrameLayout adContainer;
    public final ImageView flagView;
    public final TextView nameView;
    public final ImageView onOffView;
    public final ConstraintLayout serverLayout;
    public final TextView typeView;

    /**
     * The inflated layout must contain each of these ids with the matching view type, or the casts
     * throw ClassCastException.
     */
    public ServerViewHolder(ServerListAdapter serverListAdapter, View view) {
        super(view);
        this.adapter = serverListAdapter;
        View findViewById = view.findViewById(R.id.name);
        o0_2.i(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.type);
        o0_2.i(findViewById2, "findViewById(...)");
        this.typeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.flag);
        o0_2.i(findViewById3, "findViewById(...)");
        this.flagView = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.on_off);
        o0_2.i(findViewById4, "findViewById(...)");
        this.onOffView = (ImageView) findViewById4;
        // The ad container and the server layout share one row, and the adapter decides which of
        // them is visible.
        View findViewById5 = view.findViewById(R.id.ad_container);
        o0_2.i(findViewById5, "findViewById(...)");
        this.adContainer = (FrameLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.serverLayout);
        o0_2.i(findViewById6, "findViewById(...)");
        this.serverLayout = (ConstraintLayout) findViewById6;
    }
}
