/*
 * Handles a tap on one server row. It stores the server's country, lowercased flag and type
 * through AppSetup, then finishes the adapter's activity.
 */
package app.servers;

import android.app.Activity;
import android.view.View;

import java.util.Locale;

import app.core.AppSetup;

import kotlin.jvm.internal.Intrinsics;

import valtavel.vpnmaster.vpnforgames.model.Servers;

public final class ServerClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final Servers item;

    public ServerClickListener(ServerListAdapter serverListAdapter, Servers server) {
        this.adapter = serverListAdapter;
        this.item = server;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ServerListAdapter serverListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(serverListAdapter, "this$0");
        Servers server = this.item;
        Intrinsics.checkNotNullParameter(server, "$item");
        String country = server.Country;
        Activity activity = serverListAdapter.activity;
        AppSetup.putStoredValue(activity, "Server_Country", country);
        // Lowercasing with Locale.ROOT matches the form the adapter compares against the stored
        // flag when it marks the selected row.
        String lowerCase = server.Flag.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        AppSetup.putStoredValue(activity, "Server_Flag", lowerCase);
        AppSetup.putStoredValue(activity, "Server_Type", server.Type);
        // Runs only after all three values have been written.
        activity.finish();
    }
}
