package ix.proxy.vpnforgames.dialogs;

import a7.RateUsBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import f9.RateUsClickListener;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import p9.h_2;

import u4.e0_2;

/**
 * Rating sheet whose later and rate_us text views each get a RateUsClickListener with index 0 or
 * 1.
 */
public final class RateUsBottomSheet extends BottomSheetDialogFragment {
    public static final int defaultResult = 0;
    public RateUsBinding binding;

    @Override
    public final void F(View view) {
        h_2.m(view, "view");
        view.setBackgroundResource(R.drawable.bs_bg);
        // binding is null until w has inflated the layout, so F depends on w having run first.
        RateUsBinding rateUsBinding = this.binding;
        if (rateUsBinding == null) {
            h_2.H("binding");
            throw null;
        }
        ((TextView) rateUsBinding.later).setOnClickListener(new RateUsClickListener(this, 0));
        RateUsBinding rateUsBinding2 = this.binding;
        if (rateUsBinding2 == null) {
            h_2.H("binding");
            throw null;
        }
        ((TextView) rateUsBinding2.rateUs).setOnClickListener(new RateUsClickListener(this, 1));
    }

    @Override
    public final int O() {
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        h_2.m(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.rate_us_bottom_sheet, viewGroup, false);
        // Six views are checked in order: h1, h2, later, line, rate_us, ratingBar. id tracks the
        // current one, so the exception names the first that is missing.
        int id = R.id.h1;
        TextView h1 = (TextView) e0_2.c(view, R.id.h1);
        if (h1 != null) {
            id = R.id.h2;
            TextView h2 = (TextView) e0_2.c(view, R.id.h2);
            if (h2 != null) {
                id = R.id.later;
                TextView later = (TextView) e0_2.c(view, R.id.later);
                if (later != null) {
                    id = R.id.line;
                    // Here line is passed into the binding, unlike in the other sheets.
                    AppCompatImageView line = (AppCompatImageView) e0_2.c(view, R.id.line);
                    if (line != null) {
                        id = R.id.rate_us;
                        TextView rateUs = (TextView) e0_2.c(view, R.id.rate_us);
                        if (rateUs != null) {
                            id = R.id.ratingBar;
                            RatingBar ratingBar = (RatingBar) e0_2.c(view, R.id.ratingBar);
                            if (ratingBar != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                // ratingBar is stored in the binding, but F attaches no listener
                                // to it.
                                this.binding = new RateUsBinding(constraintLayout, h1, h2, later, line, rateUs,
                                        ratingBar, 9);
                                h_2.l(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything up to rate_us is found but ratingBar is not, the message names
        // the ratingBar resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
