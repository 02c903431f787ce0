/*
 * Error view callback with the same two actions as ErrorHandlingImprovementListener. Retry opens a
 * new privacy settings dialog with the improvement type, and the main button calls reloadData on
 * the stored activity. It keeps no state besides that activity reference.
 */
package at.galvevio.android.meina1.ui.core;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.os.BundleKt;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType;
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback;
import app.tariff.BundleUtils;


import kotlin.TuplesKt;

/**
 * Error actions for a failed data load
 */
public final class ErrorHandlingLoadDataListener implements ErrorActionCallback {
    public final MeinA1ErrorHandlingServiceActivity activity;

    public ErrorHandlingLoadDataListener(MeinA1ErrorHandlingServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        PrivacySettingsDialog privacySettingsDialog = new PrivacySettingsDialog();
        privacySettingsDialog.setArguments(BundleKt.bundleOf(TuplesKt.to("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT)));
        // getTag is read before the dialog is added, so the dialog is shown under a null tag.
        privacySettingsDialog.show(this.activity.getSupportFragmentManager(), privacySettingsDialog.getTag());
    }

    @Override
    public final void onMainButtonClick() {
        this.activity.reloadData();
    }
}
