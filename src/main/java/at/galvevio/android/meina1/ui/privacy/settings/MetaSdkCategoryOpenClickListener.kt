package at.galvevio.android.meina1.ui.privacy.settings

import android.view.View
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsMetaSdkCategoryFragment

class MetaSdkCategoryOpenClickListener(
    val settingsFragment: PrivacySettingsAbstractFragment<*>
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        settingsFragment.contentManager.showFragment(
            PrivacySettingsMetaSdkCategoryFragment().apply {
                // Passes the onboarding flag and itemFourth's checked state, so the category
                // screen opens matching this toggle; settingsBinding needs a live view.
                arguments = BundleUtils.bundleOf(
                    "PRIVACY_SETTINGS_FROM_ONBOARDING_ARG" to settingsFragment.isOnboarding,
                    "PRIVACY_SETTINGS_IS_CHECKED_ARG" to settingsFragment.settingsBinding.itemFourth.isChecked()
                )
                presenter = settingsFragment
            },
            true
        )
    }
}
