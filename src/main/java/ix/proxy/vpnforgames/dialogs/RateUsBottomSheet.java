/*
 * Bottom sheet fragment over rate_us_bottom_sheet that binds six views, a RatingBar among them,
 * into a RateUsBinding. It attaches a RateUsClickListener to the later and rateUs views, numbered
 * 0 and 1. onCreateView sets binding, and onViewCreated, which the framework calls afterwards,
 * depends on it. The fragment takes no callback and does not override onCreate, so no code here
 * dismisses a restored instance.
 */
package ix.proxy.vpnforgames.dialogs;

import a7.RateUsBinding;

import android.os.Bundle;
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

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class RateUsBottomSheet extends BottomSheetDialogFragment {
    public static final int defaultResult = 0;
    /**
     * Assigned in onCreateView; it keeps every looked-up view, line included, unlike the bindings
     * of the other two sheets.
     */
    public RateUsBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundResource(R.drawable.bs_bg);
        // binding is null until onCreateView has inflated the layout, so this depends on it having run
        // first.
        RateUsBinding rateUsBinding = this.binding;
        if (rateUsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener gets this fragment and the number 0; rateUs below gets a listener with 1.
        rateUsBinding.later.setOnClickListener(new RateUsClickListener(this, 0));
        RateUsBinding rateUsBinding2 = this.binding;
        // Checked again before the second use; no code between the two reads assigns the field.
        if (rateUsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        rateUsBinding2.rateUs.setOnClickListener(new RateUsClickListener(this, 1));
    }

    @Override
    public final int getTheme() {
        // BottomSheetDialogFragment builds its dialog with the style returned here.
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view to its
        // container itself.
        View view = layoutInflater.inflate(R.layout.rate_us_bottom_sheet, viewGroup, false);
        // id advances with each lookup, so the exception names the first missing view; if only
        // ratingBar is absent, the five earlier checks pass and id ends at R.id.ratingBar.
        int id = R.id.h1;
        TextView h1 = (TextView) ViewBindings.findChildViewById(view, R.id.h1);
        if (h1 != null) {
            id = R.id.h2;
            TextView h2 = (TextView) ViewBindings.findChildViewById(view, R.id.h2);
            if (h2 != null) {
                id = R.id.later;
                TextView later = (TextView) ViewBindings.findChildViewById(view, R.id.later);
                if (later != null) {
                    id = R.id.line;
                    AppCompatImageView line = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.line);
                    if (line != null) {
                        id = R.id.rate_us;
                        TextView rateUs = (TextView) ViewBindings.findChildViewById(view, R.id.rate_us);
                        if (rateUs != null) {
                            id = R.id.ratingBar;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar);
                            if (ratingBar != null) {
                                // Assumes the layout's root is a ConstraintLayout; another root
                                // type throws ClassCastException here.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                // ratingBar is stored in the binding, but no listener is attached
                                // to it: the rate button reads it.
                                this.binding = new RateUsBinding(constraintLayout, h1, h2, later, line, rateUs,
                                        ratingBar, 9);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package:type/entry
        // name used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
