/*
 * Error-view callbacks for the shop finder list. The retry callback opens a privacy settings
 * dialog, and the main button triggers a reload of the list.
 */
package at.galvevio.android.meina1.ui.shop;


import androidx.lifecycle.LifecycleOwnerKt;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType;
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback;

import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class ShopFinderListClickListener implements ErrorActionCallback {
    public final ShopFinderListActivity activity;

    public ShopFinderListClickListener(final ShopFinderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        final PrivacySettingsDialog privacySettingsDialog = new PrivacySettingsDialog();
        // The dialog is opened with the IMPROVEMENT privacy settings type under
        // PRIVACY_SETTINGS_TYPE_ARG. Its tag is read before it is shown, so it is null.
        privacySettingsDialog.setArguments(BundleUtils.bundleOf(TuplesKt.to("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT)));
        privacySettingsDialog.show(this.activity.getSupportFragmentManager(), privacySettingsDialog.getTag());
    }

    @Override
    public final void onMainButtonClick() {
        final ShopFinderListActivity activity = this.activity;
        // The reload is handed to ShopFinderListMainButtonClickKt.retryLoad together with the
        // activity.
        ShopFinderListMainButtonClickKt.retryLoad(activity);
    }
}
