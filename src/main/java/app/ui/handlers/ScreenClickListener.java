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
            // Subscription offer, continue or cross: no purchase is made; the offer leads on to the
            // main screen.
            case 4: {
                ix.proxy.vpnforgames.activity.SubscriptionScreen screen = (ix.proxy.vpnforgames.activity.SubscriptionScreen) this.target;
                screen.startActivity(new android.content.Intent(screen, ix.proxy.vpnforgames.activity.MainActivity.class)
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            }
            // Exit sheet: close it, then run its exit callback.
            case 7: {
                ix.proxy.vpnforgames.dialogs.ExitBottomSheet sheet = (ix.proxy.vpnforgames.dialogs.ExitBottomSheet) this.target;
                sheet.dismiss();
                sheet.onExit.invoke();
                break;
            }
            // Onboarding pages 1 and 2: on to the next page.
            case 9:
            case 10: {
                androidx.viewpager2.widget.ViewPager2 pager = ((ix.proxy.vpnforgames.activity.OnboardScreen) ((androidx.fragment.app.Fragment) this.target).requireActivity()).getBinding().viewPager;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            }
            // Onboarding page 3: done.
            case 11:
                ((ix.proxy.vpnforgames.activity.OnboardScreen) ((androidx.fragment.app.Fragment) this.target).requireActivity()).navigateAfterOnboarding();
                break;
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
