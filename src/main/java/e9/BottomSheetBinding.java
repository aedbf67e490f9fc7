package e9;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of exit_bottom_sheet (exit, h1, h2) and menu_bottom_sheet (privacy, rate_us, share_app),
 * in the order the sheets pass them.
 */
public final class BottomSheetBinding {
    public final ConstraintLayout root;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public BottomSheetBinding(ConstraintLayout root, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public BottomSheetBinding(ConstraintLayout root, TextView firstTextView, TextView secondTextView, TextView thirdTextView, int kind) {
        this(root, firstTextView, secondTextView, thirdTextView);
    }
}
