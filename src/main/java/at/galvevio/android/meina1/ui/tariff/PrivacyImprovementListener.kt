/*
 * Handles the two actions of a privacy error prompt on the tariff comparison page. Retry opens the
 * privacy settings dialog set to the improvement type, and the main button reloads the comparison
 * model.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class PrivacyImprovementListener(
    val fragment: TariffComparisonFragment
) : ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
            )

        }.run { show(fragment.supportFragmentManager, tag) }
    }

    override fun onMainButtonClick() {
        // Runs in the view's lifecycle scope, so the reload stops if the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadComparisonModel()
        }
    }


}
