/*
 * Sends a fixed external terms address to the Meta SDK category fragment's app controller whenever
 * the bound view is clicked.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

public final class OpenFacebookTermsListener implements View.OnClickListener {

    public final PrivacySettingsMetaSdkCategoryFragment fragment;

    public OpenFacebookTermsListener(PrivacySettingsMetaSdkCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        String url = "https://www.facebook.com/legal/terms/dataprocessing";
        // The address is constant, so every click opens the same page.
        this.fragment.getAppController().openUrl(url);
    }

}
