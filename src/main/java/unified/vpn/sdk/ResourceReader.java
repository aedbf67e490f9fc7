package unified.vpn.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Reads the app's raw resources and its manifest metadata.
 */
public class ResourceReader {

    private final Context context;

    public ResourceReader(Context context) {
        this.context = context;
    }

    public String readRaw(int resId) throws IOException {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        }
    }

    /**
     * The application's metadata value under the name, or null when there is none.
     */
    public String readMetadataConfig(String name) throws PackageManager.NameNotFoundException {
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData == null ? null : metaData.getString(name);
    }
}
