/*
 * Handles the error screen actions of OrderSmartPhoneInsuranceOptionFragment. Retry opens the
 * privacy settings dialog for the IMPROVEMENT type instead of repeating a request. The main button
 * runs the fragment's own handler in its view lifecycle scope.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import androidx.lifecycle.lifecycleScope
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

class OptionErrorScreenCallback(val fragment: OrderSmartPhoneInsuranceOptionFragment) :
    ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().run {
            arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        // This must be called only while the fragment has a view, because viewLifecycleOwner
        // throws otherwise.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onMainButtonClick() }
    }
}
