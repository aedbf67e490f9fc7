package ix.proxy.vpnforgames.dialogs;

import a9.VisibilityCallback;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import e9.BottomSheetBinding;

import f9.MenuClickListener;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import p9.h_2;

import u4.e0_2;

import x9.l_2;

/**
 * Menu sheet that reports its visibility through the callback. It sends true while F wires the
 * listeners and false from onDismiss.
 */
public final class MenuBottomSheet extends BottomSheetDialogFragment {
    public static final int defaultResult = 0;
    public BottomSheetBinding binding;
    public final l_2 onVisibilityChanged;

    public MenuBottomSheet(VisibilityCallback onVisibilityChanged) {
        this.onVisibilityChanged = onVisibilityChanged;
    }

    @Override
    public final void F(View view) {
        h_2.m(view, "view");
        view.setBackgroundResource(R.drawable.bs_bg);
        BottomSheetBinding bottomSheetBinding = this.binding;
        if (bottomSheetBinding == null) {
            h_2.H("binding");
            throw null;
        }
        // Each of the three text views gets its own MenuClickListener index (0, 1 or 2), and that
        // index is all that tells the handlers apart.
        bottomSheetBinding.thirdTextView.setOnClickListener(new MenuClickListener(this, 0));
        // Sent on every F call and paired with the false sent from onDismiss, so callers can track
        // whether the sheet is showing.
        this.onVisibilityChanged.invoke(Boolean.TRUE);
        BottomSheetBinding bottomSheetBinding3 = this.binding;
        if (bottomSheetBinding3 == null) {
            h_2.H("binding");
            throw null;
        }
        bottomSheetBinding3.secondTextView.setOnClickListener(new MenuClickListener(this, 1));
        BottomSheetBinding bottomSheetBinding4 = this.binding;
        if (bottomSheetBinding4 == null) {
            h_2.H("binding");
            throw null;
        }
        bottomSheetBinding4.firstTextView.setOnClickListener(new MenuClickListener(this, 2));
    }

    @Override
    public final int O() {
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        h_2.m(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Sent only after the base dismissal has run.
        this.onVisibilityChanged.invoke(Boolean.FALSE);
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        h_2.m(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.menu_bottom_sheet, viewGroup, false);
        // Views are checked in the order line, privacy, rate_us, share_app, and the first missing
        // one is named in the exception.
        int id = R.id.line;
        // The line image must exist, but it is not stored in the binding.
        if ((AppCompatImageView) e0_2.c(view, R.id.line) != null) {
            id = R.id.privacy;
            TextView privacy = (TextView) e0_2.c(view, R.id.privacy);
            if (privacy != null) {
                id = R.id.rate_us;
                TextView rateUs = (TextView) e0_2.c(view, R.id.rate_us);
                if (rateUs != null) {
                    id = R.id.share_app;
                    TextView shareApp = (TextView) e0_2.c(view, R.id.share_app);
                    if (shareApp != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new BottomSheetBinding(root, privacy, rateUs, shareApp, 0);
                        h_2.l(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
