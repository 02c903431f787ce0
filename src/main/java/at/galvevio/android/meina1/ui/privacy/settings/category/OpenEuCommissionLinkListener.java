/*
 * Opens a fixed external document address through the owning consent fragment's app controller
 * each time the bound view is clicked.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

public final class OpenEuCommissionLinkListener implements View.OnClickListener {

    public final PrivacySettingsMetaSdkConsentFragment fragment;

    public OpenEuCommissionLinkListener(PrivacySettingsMetaSdkConsentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        String url = "https://commission.europa.eu/document/fa09cbad-dd7d-4684-ae60-be03fcb0fddf_en";

        // The address is a constant, and the clicked view is ignored.
        this.fragment.getAppController().openUrl(url);
    }

}
