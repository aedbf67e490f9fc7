package ix.proxy.vpnforgames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.l_2;

import onboarding.OnboardingBinding;

/**
 * First onboarding page. It fills the shared onboarding layout with the ob1 image and text.
 */
public final class OnboardingFragment1 extends Fragment {
    public static final int DEFAULT_PAGE = 0;
    public OnboardingBinding binding;


    @Override
    public final void F(View view) {
        ((AppCompatImageView) this.binding.image).setImageResource(free.vpn.master.proxy.hotspot.vpnforpubg.R.drawable.ob1);
        ((TextView) this.binding.text).setText(this.J().getResources().getString(free.vpn.master.proxy.hotspot.vpnforpubg.R.string.ob1_text));
        ((TextView) this.binding.button).setOnClickListener(new l_2(this, 9));
    }


    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
    }


    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container, unlike the server list fragments.
        OnboardingBinding onboardingBinding = OnboardingBinding.inflate(inflater);
        binding = onboardingBinding;
        ConstraintLayout root = (ConstraintLayout) onboardingBinding.root;
        return (View) root;
    }
}
