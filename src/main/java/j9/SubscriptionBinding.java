/*
 * Holds the three views of the subscription screen that its code uses: the root layout, the
 * continue button and the cross image. The constructor only stores them.
 */
package j9;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of activity_subscription_screen that SubscriptionScreen keeps. */
public final class SubscriptionBinding {
    public final ConstraintLayout root;
    public final Button continueNow;
    public final ImageView cross;

    public SubscriptionBinding(ConstraintLayout root, Button continueNow, ImageView cross) {
        this.root = root;
        this.continueNow = continueNow;
        this.cross = cross;
    }
}
