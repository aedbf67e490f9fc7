package ix.proxy.vpnforgames.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import b.TimeoutTask;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

/**
 * Exit activity; the window is styled before the layout is set, then a delayed task runs from the
 * main looper.
 */
public final class ExitScreen extends AppCompatActivity {
    public static final int defaultResult = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Transparent status bar, scrimmed navigation bar
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_exit_screen);
        // Runs TimeoutTask kind 24 (close the app) on the main thread 2000 ms (2 seconds) after onCreate.
        new Handler(getMainLooper()).postDelayed(new TimeoutTask(24, this), 2000L);
    }
}
