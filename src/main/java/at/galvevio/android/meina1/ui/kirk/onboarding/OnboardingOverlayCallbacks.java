/*
 * Error-action callbacks for the onboarding activity. Retry shows the privacy settings dialog in
 * improvement mode on the activity's support fragment manager. The main button reports failure by
 * setting the secondary view model's failed event to true.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import android.os.Bundle;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType;
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OnboardingOverlayCallbacks implements ErrorActionCallback {
    public final KirkOnboardingActivity activity;

    public OnboardingOverlayCallbacks(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        PrivacySettingsDialog privacyDialog = new PrivacySettingsDialog();
        // The dialog gets its type as a single bundle entry under the PRIVACY_SETTINGS_TYPE_ARG
        // key.
        Bundle args = BundleUtils.bundleOf(new Pair[]{TuplesKt.to("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT)});
        privacyDialog.setArguments(args);

        privacyDialog.show(this.activity.getSupportFragmentManager(), privacyDialog.getTag());
    }

    @Override
    public final void onMainButtonClick() {
        KirkOnboardingViewModel vm = this.activity.getSecondaryViewModel();

        // With no secondary view model, the main button does nothing.
        if (vm != null) {
            // setValue delivers synchronously, so it must run on the main thread; the click
            // callback provides that.
            vm.getFailedEvent().setValue(true);
        }

    }
}
