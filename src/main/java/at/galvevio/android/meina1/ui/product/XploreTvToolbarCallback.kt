package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils

/** Actions of the privacy notice in the Xplore TV product screen that also configure the toolbar. */
class XploreTvToolbarCallback(private val fragment: ProductXploreTvFragment) : ErrorActionCallback {
    /** Show privacy dialog */
    override fun onRetry() {
        // Opens the privacy dialog in IMPROVEMENT mode, like the other privacy callbacks.
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.toBundle("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        }.let { it.show(fragment.supportFragmentManager, it.tag) }
    }

    /** Configure the toolbar for the Xplore TV product screen and track the click. */
    override fun onMainButtonClick() {
        // also hands on toolbarUtility, but let ignores it. It only orders tracking after the
        // toolbar is configured.
        fragment.toolbarUtility.also {
            it.openHelpAndSupport(
                fragment.requireActivity(),
                MeinA1Screen.PRODUCT_XPLORE_TV,
                fragment.getAnalyticsPage()
            )
        }.let {
            // The click is tracked with the marketing-content string as its only label.
            fragment.analytics.setLabelParams(
                fragment.getString(R.string.i_marketing_cont)
            )
        }
    }
}
