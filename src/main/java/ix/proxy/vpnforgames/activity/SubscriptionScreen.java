/*
 * Shows a subscription offer screen. onCreate inflates its layout and checks, in a fixed order,
 * that twenty expected child views exist. It keeps only the root, the continue button and the
 * cross image in a SubscriptionBinding. The root layout then shakes with no end of its own, and
 * one ScreenClickListener built with this activity handles taps on both the continue button and
 * the cross. onDestroy stops the shake held in the shake field; no other state is shared between
 * the two methods.
 */
package ix.proxy.vpnforgames.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import app.ui.handlers.ScreenClickListener;

import j9.SubscriptionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionScreen extends AppCompatActivity {
    /**
     * Stays null until onCreate has checked every view. Code that reads it throws the
     * uninitialized-property exception while it is still null.
     */
    public SubscriptionBinding binding;
    /**
     * Handle to the running shake animation. It is null if onCreate threw before starting it,
     * which is why onDestroy checks it.
     */
    public YoYo.YoYoString shake;

    /**
     * Ends either with a visible screen, a running shake and both click listeners set, or with a
     * NullPointerException naming the first missing view. Nothing is stored on the activity before
     * all the checks pass.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached later by setContentView, so the layout's root
        // must be the ConstraintLayout cast below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_subscription_screen, null, false);
        // Every listed id must be present even though most of the views are not kept afterwards. viewId
        // holds the id being checked, so the final exception names the first missing view.
        int viewId = R.id.b;
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.b) != null) {
            viewId = R.id.box;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.box) != null) {
                viewId = R.id.c_speed;
                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.c_speed) != null) {
                    viewId = R.id.continue_now;
                    // The continue button is one of the two views the binding keeps, so it is held
                    // in a local rather than only tested for null.
                    Button continueButton = (Button) ViewBindings.findChildViewById(rootView, R.id.continue_now);
                    if (continueButton != null) {
                        viewId = R.id.cross;
                        // The cross image is the other kept view and receives the same click
                        // listener as the continue button.
                        ImageView crossImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cross);
                        if (crossImage != null) {
                            viewId = R.id.crown;
                            // For example, if crown is missing, viewId has just been set to
                            // R.id.crown, this test fails, every enclosing if falls through, and
                            // the exception names that resource.
                            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.crown) != null) {
                                viewId = R.id.f;
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.f) != null) {
                                    viewId = R.id.imageView2;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2) != null) {
                                        viewId = R.id.monthly;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.monthly) != null) {
                                            viewId = R.id.no_ads;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.no_ads) != null) {
                                                viewId = R.id.p;
                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.p) != null) {
                                                    viewId = R.id.textView2;
                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView2) != null) {
                                                        viewId = R.id.textView3;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView3) != null) {
                                                            viewId = R.id.textView4;
                                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView4) != null) {
                                                                viewId = R.id.textView5;
                                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView5) != null) {
                                                                    viewId = R.id.textView6;
                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView6) != null) {
                                                                        viewId = R.id.textView7;
                                                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView7) != null) {
                                                                            viewId = R.id.trail;
                                                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.trail) != null) {
                                                                                viewId = R.id.vip_server;
                                                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.vip_server) != null) {
                                                                                    viewId = R.id.yearly;
                                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.yearly) != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The binding receives the root and the two
                                                                                        // clickable views; the other eighteen results are
                                                                                        // discarded.
                                                                                        ConstraintLayout layout = (ConstraintLayout) rootView;
                                                                                        this.binding = new SubscriptionBinding(layout, continueButton, crossImage);
                                                                                        setContentView(layout);
                                                                                        // Shakes the whole root layout for 3000 ms per
                                                                                        // cycle. repeat(-1) means it never stops by itself,
                                                                                        // so onDestroy stops it.
                                                                                        YoYo.AnimationComposer composer = YoYo.with(Techniques.Shake).duration(3000L).repeat(-1);
                                                                                        // The binding was assigned just above, so this null
                                                                                        // check cannot fail on this path.
                                                                                        SubscriptionBinding subscriptionBinding = this.binding;
                                                                                        if (subscriptionBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // playOn returns the YoYoString stored in shake.
                                                                                        // Keeping it is what lets onDestroy stop the
                                                                                        // repeating animation.
                                                                                        shake = composer.playOn(subscriptionBinding.root);
                                                                                        SubscriptionBinding subscriptionBinding2 = this.binding;
                                                                                        if (subscriptionBinding2 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The listener receives this activity, so a tap on
                                                                                        // the continue button or the cross is handled in the
                                                                                        // context of this screen.
                                                                                        ScreenClickListener clickListener = new ScreenClickListener(this, 4);
                                                                                        subscriptionBinding2.continueNow.setOnClickListener(clickListener);
                                                                                        subscriptionBinding2.cross.setOnClickListener(clickListener);
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns viewId into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        // Guarded because the shake is started only after every view check passes, so a failed
        // onCreate leaves it null.
        if (shake != null) {
            // Stopping it here ends the repeat(-1) loop, which would otherwise keep animating this
            // activity's root view.
            shake.stop();
        }
        super.onDestroy();
    }
}
