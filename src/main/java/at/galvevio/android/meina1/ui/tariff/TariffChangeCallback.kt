/*
 * Error-screen actions for a tariff change. Retry opens the privacy settings dialog set to the
 * improvement type. The main button reruns the tariff change for the stored tariff code inside a
 * coroutine.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

internal class TariffChangeCallback(
    private val fragment: ChangeTariffDetailsFragment,
    tariffCode: String?
) : ErrorActionCallback {

    private val tariffCode = tariffCode

    override fun onRetry() {
        with(PrivacySettingsDialog()) {
            arguments = BundleUtils.createBundle(
                Pair(
                    "PRIVACY_SETTINGS_TYPE_ARG",
                    PrivacySettingsType.IMPROVEMENT
                )
            )
            show(fragment.supportFragmentManager, this.tag)
        }
    }

    override fun onMainButtonClick() {
        // Running in the view lifecycle scope cancels the change when the fragment's view is
        // destroyed. viewLifecycleOwner throws if no view exists at click time.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ChangeTariffDetailsFragmentChangeTariffOnMainButtonClick(fragment, tariffCode)()
        }
    }
}
