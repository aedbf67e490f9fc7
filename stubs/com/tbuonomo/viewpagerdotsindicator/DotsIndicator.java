// Stand-in for DotsIndicator (com.tbuonomo.viewpagerdotsindicator, not served): one dot per ViewPager2 page,
// the current page's dot highlighted.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends FrameLayout {
    private final LinearLayout dots;
    private ViewPager2 pager;

    /**
     * Attributes reach only FrameLayout; unlike the library, which reads dotsColor, dotsSize and
     * spacing from XML, this stub fixes them.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void attachTo(ViewPager2 viewPager2) {
        pager = viewPager2;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) { refresh(); }
        });
        refresh();
    }

    private void refresh() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        while (dots.getChildCount() < count) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(dot, params);
        }
        while (dots.getChildCount() > count) dots.removeViewAt(dots.getChildCount() - 1);
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The library also widens the selected dot; here only its colour changes.
            shape.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            View dot = dots.getChildAt(i);
            dot.setBackground(shape);
            dot.setSelected(i == pager.getCurrentItem());
        }
    }
}
