package ix.proxy.vpnforgames.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.l_2;

import e9.BottomSheetBinding;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import p9.h_2;

import u4.e0_2;

import x9.a_2;

import a9.ExitCallback;

/**
 * Bottom sheet built from exit_bottom_sheet that keeps the callback passed in by the caller.
 */
public final class ExitBottomSheet extends BottomSheetDialogFragment {
    public BottomSheetBinding binding;
    public final a_2 onExit;

    public ExitBottomSheet(ExitCallback onExit) {
        this.onExit = onExit;
    }

    @Override
    public final void F(View view) {
        h_2.m(view, "view");
        view.setBackgroundResource(R.drawable.bs_bg);
        BottomSheetBinding bottomSheetBinding = this.binding;
        // binding stays null until w has inflated the layout, so F must only run after w.
        if (bottomSheetBinding == null) {
            h_2.H("binding");
            throw null;
        }
        bottomSheetBinding.firstTextView.setOnClickListener(new l_2(this, 7));
    }

    @Override
    public final int O() {
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        h_2.m(layoutInflater, "inflater");
        // attachToRoot is false, so this method does not attach the view; the returned root is
        // attached afterwards.
        View view = layoutInflater.inflate(R.layout.exit_bottom_sheet, viewGroup, false);
        // id always holds the view currently being looked up, so a failed lookup reports that
        // view's resource name.
        int id = R.id.exit;
        TextView exit = (TextView) e0_2.c(view, R.id.exit);
        if (exit != null) {
            id = R.id.h1;
            TextView h1 = (TextView) e0_2.c(view, R.id.h1);
            if (h1 != null) {
                id = R.id.h2;
                TextView h2 = (TextView) e0_2.c(view, R.id.h2);
                if (h2 != null) {
                    id = R.id.line;
                    // The line image is required, but it is not kept in the binding.
                    if ((AppCompatImageView) e0_2.c(view, R.id.line) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new BottomSheetBinding(root, exit, h1, h2);
                        h_2.l(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Example: if exit and h1 are found but h2 is not, the message names the h2 resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
