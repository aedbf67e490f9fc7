/*
 * Holds the onboarding screen's views, passed in already found, so screen code reaches them as
 * fields: the page pager with its dots indicator, the next button, and an ad container with a
 * shimmer placeholder. The constructor only stores each reference and checks none of them.
 */
package l;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** Views of activity_onboard_screen. */
public final class ActivityOnboardScreenBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final TextView btnNextOnboarding;
    public final DotsIndicator indicatorPageOnboarding;
    public final ShimmerFrameLayout shimmer;
    public final ViewPager2 viewPager;

    public ActivityOnboardScreenBinding(ConstraintLayout root, FrameLayout adContainer, TextView btnNextOnboarding,
            DotsIndicator indicatorPageOnboarding, ShimmerFrameLayout shimmer, ViewPager2 viewPager) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnNextOnboarding = btnNextOnboarding;
        this.indicatorPageOnboarding = indicatorPageOnboarding;
        this.shimmer = shimmer;
        this.viewPager = viewPager;
    }
}
