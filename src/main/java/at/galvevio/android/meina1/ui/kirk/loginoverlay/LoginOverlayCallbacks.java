/*
 * Error-screen callbacks for the login error fragment. Retry opens the privacy settings dialog in
 * its improvement mode over the fragment's parent fragment manager. The main button hides the
 * error screen and rebuilds the fragment's content.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay;

import android.os.Bundle;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType;
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class LoginOverlayCallbacks implements ErrorActionCallback {
    public final KirkLoginErrorFragment recoveryFragment;

    public LoginOverlayCallbacks(KirkLoginErrorFragment recoveryFragment) {
        this.recoveryFragment = recoveryFragment;
    }

    @Override
    public final void onRetry() {
        PrivacySettingsDialog privacyDialog = new PrivacySettingsDialog();
        // The dialog gets its type as a single bundle entry under the PRIVACY_SETTINGS_TYPE_ARG
        // key.
        Bundle args = BundleUtils.bundleOf(new Pair[]{TuplesKt.to("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT)});
        privacyDialog.setArguments(args);
        // The parent fragment manager is used, so the dialog is attached beside this fragment
        // rather than inside it.
        privacyDialog.show(recoveryFragment.getParentFragmentManager(), privacyDialog.getTag());
    }

    @Override
    public final void onMainButtonClick() {

        KirkLoginErrorFragment fragment = recoveryFragment;

        // With no binding the hide step is skipped, but setupContent on the next step still runs.
        if (fragment.getBinding() != null) {
            UiExtensionsKt.gone(fragment.getBinding().errorScreen);
        }

        fragment.setupContent();
    }

}
