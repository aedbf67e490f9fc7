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

import app.core.AppState;

import kotlin.jvm.internal.Intrinsics;

import unified.vpn.sdk.UnifiedSdk;

/**
 * Subscription offer screen. It checks that every listed child view exists, but its binding keeps
 * only the root, the continue button and the cross image.
 */
public final class SubscriptionScreen extends AppCompatActivity {
    public static final int $stable;
    public SubscriptionBinding binding;
    public YoYo.YoYoString shake;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_subscription_screen, null, false);
        // Every listed id must be present even though most of the views are not kept afterwards. i
        // holds the id being checked, so the final exception names the first missing view.
        int i = R.id.b;
        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.b) != null) {
            i = R.id.box;
            if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.box) != null) {
                i = R.id.c_speed;
                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.c_speed) != null) {
                    i = R.id.continue_now;
                    // The button and the image are held in locals because the binding needs them.
                    // The other lookups are only checked for null.
                    Button continueButton = (Button) ViewBindings.findChildViewById(inflate, R.id.continue_now);
                    if (continueButton != null) {
                        i = R.id.cross;
                        ImageView crossImage = (ImageView) ViewBindings.findChildViewById(inflate, R.id.cross);
                        if (crossImage != null) {
                            i = R.id.crown;
                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.crown) != null) {
                                i = R.id.f;
                                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.f) != null) {
                                    i = R.id.imageView2;
                                    if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView2) != null) {
                                        i = R.id.monthly;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.monthly) != null) {
                                            i = R.id.no_ads;
                                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.no_ads) != null) {
                                                i = R.id.p;
                                                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.p) != null) {
                                                    i = R.id.textView2;
                                                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView2) != null) {
                                                        i = R.id.textView3;
                                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView3) != null) {
                                                            i = R.id.textView4;
                                                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView4) != null) {
                                                                i = R.id.textView5;
                                                                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView5) != null) {
                                                                    i = R.id.textView6;
                                                                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView6) != null) {
                                                                        i = R.id.textView7;
                                                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView7) != null) {
                                                                            i = R.id.trail;
                                                                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.trail) != null) {
                                                                                i = R.id.vip_server;
                                                                                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.vip_server) != null) {
                                                                                    i = R.id.yearly;
                                                                                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.yearly) != null) {
                                                                                        // The inflated root is cast to ConstraintLayout, so
                                                                                        // the layout's top element must be one.
                                                                                        ConstraintLayout layout = (ConstraintLayout) inflate;
                                                                                        // The constructor is given the root, the continue
                                                                                        // button and the cross image, and nothing else from
                                                                                        // the layout.
                                                                                        this.binding = new SubscriptionBinding(layout, continueButton, crossImage);
                                                                                        setContentView(layout);
                                                                                        // Shakes the whole root layout for 3000 ms per
                                                                                        // cycle. repeat(-1) means it never stops by itself,
                                                                                        // so onDestroy stops it.
                                                                                        YoYo.AnimationComposer composer = YoYo.with(Techniques.Shake).duration(3000L).repeat(-1);
                                                                                        SubscriptionBinding subscriptionBinding = this.binding;
                                                                                        if (subscriptionBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Animation is started only after setContentView, so
                                                                                        // the root is already attached when it plays.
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
                                                                                        UnifiedSdk sdk = AppState.sdk;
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
        // Reached only when one of the required ids is absent from activity_subscription_screen.
        // The message names that id through getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        if (shake != null) {
            shake.stop();
        }
        super.onDestroy();
    }
}
