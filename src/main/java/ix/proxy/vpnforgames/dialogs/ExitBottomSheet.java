/*
 * Bottom sheet fragment that inflates exit_bottom_sheet and binds its views in onCreateView.
 * onViewCreated then gives firstTextView a ScreenClickListener built from this fragment. The
 * fragment framework calls onCreateView before onViewCreated, and the second needs binding filled
 * by the first. The callback passed at construction is kept in onExit, and a sheet rebuilt from
 * saved state dismisses itself in onCreate.
 */
package ix.proxy.vpnforgames.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import e9.BottomSheetBinding;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.handlers.ScreenClickListener;

public final class ExitBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set only by onCreateView; onViewCreated reads it and throws through Intrinsics if it is
     * still null.
     */
    public BottomSheetBinding binding;
    /**
     * Final and fixed per instance; the no-argument constructor supplies a lambda that does
     * nothing and returns Unit.INSTANCE.
     */
    public final Function0<Unit> onExit;

    public ExitBottomSheet(Function0<Unit> onExit) {
        this.onExit = onExit;
    }

    /** The system recreates a shown sheet with this; the caller's callback is gone, so it closes. */
    public ExitBottomSheet() {
        this(() -> Unit.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being restored; dismissAllowingStateLoss is used
        // because plain dismiss throws if the state has already been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Applied to the root returned by onCreateView, which the framework passes in here as
        // view.
        view.setBackgroundResource(R.drawable.bs_bg);
        BottomSheetBinding bottomSheetBinding = this.binding;
        // binding stays null until onCreateView has inflated the layout, so this must only run after it.
        if (bottomSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener receives this fragment and the number 7.
        bottomSheetBinding.firstTextView.setOnClickListener(new ScreenClickListener(this, 7));
    }

    @Override
    public final int getTheme() {
        // BottomSheetDialogFragment builds its dialog with the style returned here.
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = layoutInflater.inflate(R.layout.exit_bottom_sheet, viewGroup, false);
        // id always holds the view currently being looked up, so a failed lookup reports that
        // view; for example, a layout without h1 reaches the throw with id equal to R.id.h1.
        int id = R.id.exit;
        TextView exit = (TextView) ViewBindings.findChildViewById(view, R.id.exit);
        if (exit != null) {
            id = R.id.h1;
            TextView h1 = (TextView) ViewBindings.findChildViewById(view, R.id.h1);
            if (h1 != null) {
                id = R.id.h2;
                TextView h2 = (TextView) ViewBindings.findChildViewById(view, R.id.h2);
                if (h2 != null) {
                    id = R.id.line;
                    // The line image must exist but is not kept in the binding.
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.line) != null) {
                        // Assumes the layout's root is a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new BottomSheetBinding(root, exit, h1, h2);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the int id into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
