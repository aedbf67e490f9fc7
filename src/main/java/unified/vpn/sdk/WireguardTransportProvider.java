/*
 * A content provider used only for its onCreate hook, which Android runs at process start. That
 * hook takes Gson, the report URL prefs and the network layer from DepsLocator, builds a
 * PartnerWireguardApi and stores it in the static field read by
 * WireguardDataMainProcessContentProvider. The query, insert, update, delete and type methods
 * serve no data.
 */
package unified.vpn.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class WireguardTransportProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Gson gson = DepsLocator.instance().provide(Gson.class);
        ReportUrlPrefs reportUrlPrefs = DepsLocator.instance().provide(ReportUrlPrefs.class);
        INetworkLayer iNetworkLayer = DepsLocator.instance().provide(INetworkLayer.class);
        WireguardApi api = new PartnerWireguardApi(gson, reportUrlPrefs,iNetworkLayer);
        WireguardDataMainProcessContentProvider.wireguardApi = api;
        // Returning true reports that the provider loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No data is served, so queries, getType and insert return null and delete and update
        // report zero rows.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
