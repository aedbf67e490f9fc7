/*
 * Holds the views of one server row, looked up once from the inflated layout, together with the
 * adapter that created it. Each lookup is checked for null and cast to its widget type. A layout
 * missing any of the six ids therefore fails here at construction, not later during binding.
 */
package app.servers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ServerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that binding can reach the adapter's activity and its stored selection.
     */
    public final ServerListAdapter adapter;
    /**
     * Ad slot that binding always hides, showing serverLayout instead.
     */
    public final FrameLayout adContainer;
    public final ImageView flagView;
    public final TextView nameView;
    public final ImageView onOffView;
    public final ConstraintLayout serverLayout;
    public final TextView typeView;

    public ServerViewHolder(ServerListAdapter serverListAdapter, View view) {
        super(view);
        this.adapter = serverListAdapter;
        View findViewById = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.type);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.typeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.flag);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.flagView = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.on_off);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.onOffView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.ad_container);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.adContainer = (FrameLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.serverLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.serverLayout = (ConstraintLayout) findViewById6;
    }
}
