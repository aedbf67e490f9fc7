package app.ui.handlers;

import android.view.View;

/**
 * One listener serves views on several screens: kind picks the branch, and target is the screen,
 * page or sheet it acts on.
 */
public final class ScreenClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Exit sheet: close it, then run its exit callback.
            case 7: {
                ix.proxy.vpnforgames.dialogs.ExitBottomSheet sheet = (ix.proxy.vpnforgames.dialogs.ExitBottomSheet) this.target;
                sheet.dismiss();
                sheet.onExit.invoke();
                break;
            }
            // Connected screen's back icon: close it.
            case 5:
                ((android.app.Activity) this.target).finish();
                break;
            // A servers tab's empty text: try the list again.
            case 8:
                ((ix.proxy.vpnforgames.fragments.AllSeverFragment) this.target).refreshServerList();
                break;
            case 12:
                ((ix.proxy.vpnforgames.fragments.VipServerFragment) this.target).refreshServerList();
                break;
            default:
                break;
        }
    }
}
