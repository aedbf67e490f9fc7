/*
 * Shows the last onboarding page. It inflates the shared onboarding layout, fills its image and
 * text with the page-three resources, and gives its button a ScreenClickListener with code 11.
 * onViewCreated reads the binding field that onCreateView sets, so it depends on that call coming
 * first.
 */
package ix.proxy.vpnforgames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.handlers.ScreenClickListener;

import onboarding.OnboardingBinding;

public final class OnboardingFragment3 extends Fragment {
    public static final int DEFAULT_PAGE = 0;
    public OnboardingBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.image.setImageResource(free.vpn.master.proxy.hotspot.vpnforpubg.R.drawable.ob3);
        binding.text.setText(requireContext().getResources().getString(free.vpn.master.proxy.hotspot.vpnforpubg.R.string.ob3_text));
        // Only this page overrides the button label; the first two pages keep the text from the
        // layout.
        binding.button.setText("Get Started");
        binding.button.setOnClickListener(new ScreenClickListener(this, 11));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container, unlike the server list fragments.
        OnboardingBinding onboardingBinding = OnboardingBinding.inflate(inflater);
        binding = onboardingBinding;
        ConstraintLayout root = onboardingBinding.root;
        return root;
    }
}
