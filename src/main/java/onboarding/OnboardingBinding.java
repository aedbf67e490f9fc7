/*
 * Inflates one onboarding page and finds its image, text and button by id in the inflated root.
 * The constructor is private, so inflate is the only way to build one.
 */
package onboarding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

/** Views of fragment_onboarding, the layout each onboarding page fills. */
public final class OnboardingBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final TextView text;
    public final TextView button;

    private OnboardingBinding(ConstraintLayout root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.text = root.findViewById(R.id.text);
        this.button = root.findViewById(R.id.button);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params, and the caller must add root to a container itself.
        return new OnboardingBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_onboarding, null, false));
    }
}
