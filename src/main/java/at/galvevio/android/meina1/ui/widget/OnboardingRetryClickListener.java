package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import at.galvevio.android.meina1.ui.kirk.onboarding.OnboardingOverlayCallbacks;

public final class OnboardingRetryClickListener implements View.OnClickListener {
    public final OnboardingOverlayCallbacks callback;

    public OnboardingRetryClickListener(OnboardingOverlayCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Forwards the click as onMainButtonClick to the onboarding overlay callbacks given at
        // construction.
        this.callback.onMainButtonClick();
    }
}
