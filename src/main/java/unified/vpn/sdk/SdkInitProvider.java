/*
 * Its onCreate first configures UnifiedSdkDeps, then builds UnifiedSdkGlobal into the static
 * field, both with the application context. Every query, getType, insert, update and delete call
 * returns null or zero.
 */
package unified.vpn.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Starts the SDK as the app's process starts, before Application.onCreate: wires the SDK's
 * dependencies and makes the process-wide UnifiedSdkGlobal. It serves no data.
 */
public class SdkInitProvider extends ContentProvider {

    /**
     * Set only in onCreate, under the UnifiedSdkGlobal class lock.
     */
    static UnifiedSdkGlobal global;

    @Override
    public boolean onCreate() {
        // Runs before the global is built, and uses the application context rather than the
        // provider's own context.
        UnifiedSdkDeps.configure(getContext().getApplicationContext());
        // Locks the UnifiedSdkGlobal class object, the same monitor that static synchronized
        // methods of that class use.
        synchronized (UnifiedSdkGlobal.class) {
            global = new UnifiedSdkGlobal(getContext().getApplicationContext());
        }
        // Returning true tells Android the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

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
