package ix.proxy.vpnforgames.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import b.d_2;
import b.k0_2;
import b.l0_2;
import b.r_2;
import b.s_2;
import b.t_2;
import b.u_2;
import b.v_2;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import g.n_2;

import p9.h_2;

import x9.l_2;

/**
 * Exit activity; the window is styled before the layout is set, then a delayed task runs from the
 * main looper.
 */
public final class ExitScreen extends n_2 {
    public static final int defaultResult = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int unusedScrim = r_2.a;
        l_2 detectDarkMode = k0_2.E;
        // Transparent status bar, scrimmed navigation bar
        l0_2 light = new l0_2(0, 0, detectDarkMode);
        l0_2 dark = new l0_2(r_2.a, r_2.b, detectDarkMode);
        View decorView = getWindow().getDecorView();
        h_2.l(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        h_2.l(resources, "view.resources");
        // Both flags come from the same predicate applied to the same decor view's resources, and
        // both are passed to the styling call.
        boolean isNightMode = (Boolean) detectDarkMode.invoke(resources);
        Resources resources2 = decorView.getResources();
        h_2.l(resources2, "view.resources");
        boolean isNightMode2 = (Boolean) detectDarkMode.invoke(resources2);
        int i = Build.VERSION.SDK_INT;
        v_2 legacy;
        // API 29 and up, API 26 to 28, and below 26 each get a different v_2 implementation.
        if (i >= 29) {
            legacy = new u_2();
        } else if (i >= 26) {
            legacy = new t_2();
        } else {
            legacy = new s_2();
        }
        Window window = getWindow();
        h_2.l(window, "window");
        legacy.a(light, dark, window, decorView, isNightMode, isNightMode2);
        setContentView(R.layout.activity_exit_screen);
        // Runs d_2 on the main thread 2000 ms (2 seconds) after onCreate.
        new Handler(getMainLooper()).postDelayed(new d_2(this, 24), 2000L);
    }
}
