/*
 * Bottom sheet fragment over menu_bottom_sheet that attaches a MenuClickListener to each of three
 * text views, numbered 0, 1 and 2. onCreateView fills binding, and onViewCreated reads it before
 * wiring the listeners and sending true to the callback. onDismiss sends false only after the base
 * class has handled the dismissal. When the fragment is rebuilt from saved state, onCreate
 * dismisses the sheet at once.
 */
package ix.proxy.vpnforgames.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.DialogInterface;
import android.os.Bundle;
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

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;


/**
 * Menu sheet that reports its visibility through the callback. It sends true while onViewCreated wires
 * the listeners and false from onDismiss.
 */
public final class MenuBottomSheet extends BottomSheetDialogFragment {
    public static final int defaultResult = 0;
    /**
     * Assigned only in onCreateView; each use in onViewCreated checks it and throws through
     * Intrinsics when it is null.
     */
    public BottomSheetBinding binding;
    /**
     * Final; the no-argument constructor supplies a lambda that ignores its Boolean and returns
     * Unit.INSTANCE.
     */
    public final Function1<Boolean, Unit> onVisibilityChanged;

    public MenuBottomSheet(Function1<Boolean, Unit> onVisibilityChanged) {
        this.onVisibilityChanged = onVisibilityChanged;
    }

    /** The system recreates a shown sheet with this; the caller's callback is gone, so it closes. */
    public MenuBottomSheet() {
        this(visible -> Unit.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle marks a restore; dismissAllowingStateLoss avoids the exception plain
        // dismiss raises once state has been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundResource(R.drawable.bs_bg);
        BottomSheetBinding bottomSheetBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached and only ends the branch.
        if (bottomSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each view gets its own MenuClickListener holding this fragment and a distinct number: 0
        // here, then 1 and 2 below.
        bottomSheetBinding.thirdTextView.setOnClickListener(new MenuClickListener(this, 0));
        // Sent on every onViewCreated call and paired with the false sent from onDismiss, so callers can track
        // whether the sheet is showing.
        this.onVisibilityChanged.invoke(Boolean.TRUE);
        // The field is read and checked again before each use; the callback invoked just above
        // runs in between.
        BottomSheetBinding bottomSheetBinding3 = this.binding;
        if (bottomSheetBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bottomSheetBinding3.secondTextView.setOnClickListener(new MenuClickListener(this, 1));
        BottomSheetBinding bottomSheetBinding4 = this.binding;
        if (bottomSheetBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bottomSheetBinding4.firstTextView.setOnClickListener(new MenuClickListener(this, 2));
    }

    @Override
    public final int getTheme() {
        // BottomSheetDialogFragment builds its dialog with this style.
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The base class handles the dismissal before the callback is told the sheet is gone.
        super.onDismiss(dialogInterface);
        this.onVisibilityChanged.invoke(Boolean.FALSE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        View view = layoutInflater.inflate(R.layout.menu_bottom_sheet, viewGroup, false);
        // id tracks the view being looked up, so a failed lookup reports it; for example, a layout
        // missing rate_us throws with id equal to R.id.rate_us.
        int id = R.id.line;
        // line is required to exist but is not stored in the binding.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.line) != null) {
            id = R.id.privacy;
            TextView privacy = (TextView) ViewBindings.findChildViewById(view, R.id.privacy);
            if (privacy != null) {
                id = R.id.rate_us;
                TextView rateUs = (TextView) ViewBindings.findChildViewById(view, R.id.rate_us);
                if (rateUs != null) {
                    id = R.id.share_app;
                    TextView shareApp = (TextView) ViewBindings.findChildViewById(view, R.id.share_app);
                    if (shareApp != null) {
                        // Assumes a ConstraintLayout root; any other root type throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        // The trailing 0 is passed to this BottomSheetBinding constructor along
                        // with the three views, while ExitBottomSheet uses a four-argument form.
                        this.binding = new BottomSheetBinding(root, privacy, rateUs, shareApp, 0);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Only reached after a failed lookup; getResourceName gives the package:type/entry name of
        // the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
