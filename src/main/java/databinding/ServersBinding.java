/*
 * Keeps the servers screen's views: the back button and search field, the All and VIP tabs, the
 * pager that holds the tab pages, and the ad area.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of layout activity_servers that the servers screen uses.
 */
public final class ServersBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    /**
     * Each tab pairs a text with an underline view, allTab with allLine and vipTab with vipLine.
     */
    public final TextView allTab;
    public final View allLine;
    public final ImageView backButton;
    public final EditText searchField;
    /**
     * A ShimmerFrameLayout held apart from adContainer, which is a plain FrameLayout.
     */
    public final ShimmerFrameLayout adLayout;
    public final ViewPager2 viewPager;
    public final TextView vipTab;
    public final View vipLine;

    /**
     * Every field is final and set only here, so the binding stays tied to one inflated layout.
     */
    public ServersBinding(ConstraintLayout root, FrameLayout adContainer, TextView allTab, View allLine,
            ImageView backButton, EditText searchField, ShimmerFrameLayout adLayout, ViewPager2 viewPager,
            TextView vipTab, View vipLine) {
        this.root = root;
        this.adContainer = adContainer;
        this.allTab = allTab;
        this.allLine = allLine;
        this.backButton = backButton;
        this.searchField = searchField;
        this.adLayout = adLayout;
        this.viewPager = viewPager;
        this.vipTab = vipTab;
        this.vipLine = vipLine;
    }
}
