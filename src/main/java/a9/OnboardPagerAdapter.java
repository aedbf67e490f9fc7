/*
 * Supplies the onboarding ViewPager2 with its pages. FragmentStateAdapter asks createFragment for
 * a position as the page is needed, and getItemCount bounds those positions.
 */
package a9;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ix.proxy.vpnforgames.fragments.OnboardingFragment1;
import ix.proxy.vpnforgames.fragments.OnboardingFragment2;
import ix.proxy.vpnforgames.fragments.OnboardingFragment3;

/** The onboarding pager's three pages, in order. */
public final class OnboardPagerAdapter extends FragmentStateAdapter {

    public OnboardPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 and 1 get the first two pages, and any other value gets the third. Since
        // getItemCount returns 3, that other value is 2, so no position yields null.
        switch (position) {
            case 0:
                return new OnboardingFragment1();
            case 1:
                return new OnboardingFragment2();
            default:
                return new OnboardingFragment3();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the switch above; a higher count without a new case would repeat the third
        // page.
        return 3;
    }
}
