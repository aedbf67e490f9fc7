package app.servers;

import android.app.Activity;
import android.view.View;

import java.util.Locale;

import app.core.AppSetup;

import model.Server;

import p7.o0_2;

/**
 * Saves the tapped server's country, flag and type as the current choice, then closes the screen.
 */
public final class ServerClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final Server item;

    public ServerClickListener(ServerListAdapter serverListAdapter, Server server) {
        this.adapter = serverListAdapter;
        this.item = server;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ServerListAdapter serverListAdapter = this.adapter;
        o0_2.j(serverListAdapter, "this$0");
        Server server = this.item;
        o0_2.j(server, "$item");
        String country = server.country;
        Activity activity = serverListAdapter.activity;
        AppSetup.putStoredValue(activity, "Server_Country", country);
        // Locale.ROOT keeps the lowercasing independent of the device language, so the stored flag
        // matches the lowercase drawable names the adapter looks up.
        String lowerCase = server.flag.toLowerCase(Locale.ROOT);
        o0_2.i(lowerCase, "toLowerCase(...)");
        AppSetup.putStoredValue(activity, "Server_Flag", lowerCase);
        AppSetup.putStoredValue(activity, "Server_Type", server.type);
        // Finish comes after all three values are written, so the returning screen can read them.
        activity.finish();
    }
}
