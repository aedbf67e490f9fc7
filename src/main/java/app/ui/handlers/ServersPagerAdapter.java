/*
 * Feeds the servers screen's ViewPager2 with its pages. The page count follows the activity's
 * tabTitles, and each position gets a newly built fragment.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ix.proxy.vpnforgames.activity.ServersActivity;
import ix.proxy.vpnforgames.fragments.AllSeverFragment;
import ix.proxy.vpnforgames.fragments.VipServerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ServersPagerAdapter extends FragmentStateAdapter {
    public final ServersActivity activity;

    public ServersPagerAdapter(ServersActivity activity, FragmentActivity fragmentActivity) {
        // FragmentStateAdapter binds the page fragments to fragmentActivity's fragment manager and
        // lifecycle.
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Read on each call. With two titles the pager has positions 0 and 1; a third title would
        // make position 2 another VipServerFragment, since createFragment only tests for 0.
        return this.activity.tabTitles.length;
    }

    /**
     * Page 0 is the ALL tab, page 1 the VIP tab.
     */
    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new AllSeverFragment() : new VipServerFragment();
    }
}
