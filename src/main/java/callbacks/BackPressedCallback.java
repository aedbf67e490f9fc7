package callbacks;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ix.proxy.vpnforgames.activity.ExitScreen;
import ix.proxy.vpnforgames.activity.MainActivity;
import ix.proxy.vpnforgames.dialogs.ExitBottomSheet;

import kotlin.Unit;

/**
 * The main screen's back key: it closes an open drawer, else offers the exit sheet, whose exit
 * replaces the app's screens with the exit screen.
 */
public final class BackPressedCallback extends OnBackPressedCallback {

    public final MainActivity activity;

    public BackPressedCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        DrawerLayout drawerLayout = activity.binding.drawerLayout;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        new ExitBottomSheet(() -> {
            activity.startActivity(new Intent(activity, ExitScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return Unit.INSTANCE;
        }).show(activity.getSupportFragmentManager(), "exit");
    }
}
