/*
 * Opens a fixed external privacy address through the Meta SDK category fragment's app controller
 * on each click.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

public final class OpenFacebookPrivacyListener implements View.OnClickListener {

    public final PrivacySettingsMetaSdkCategoryFragment fragment;

    public OpenFacebookPrivacyListener(PrivacySettingsMetaSdkCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        String url = "https://www.facebook.com/about/privacy?tid=138789434";
        // The clicked view plays no part in this; the same address is opened every time.
        this.fragment.getAppController().openUrl(url);
    }

}
