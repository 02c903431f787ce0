/*
 * Handles the two actions of the fixed product screen's privacy notice. The retry action opens the
 * privacy settings dialog in improvement mode, and the main button hands control back to the
 * fragment.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils

/**
 * Actions of the privacy notice in the fixed product screen
 */
class FixedPrivacyCallback(private val fragment: ProductFixedFragment) : ErrorActionCallback {
    /** Show Privacy Dialog */
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.toBundle("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        }.let { it.show(fragment.supportFragmentManager, it.tag) }
    }

    /**
     * What the main button does is decided entirely by the fragment's own onMainButtonClick.
     */
    override fun onMainButtonClick() {
        fragment.onMainButtonClick()
    }
}
