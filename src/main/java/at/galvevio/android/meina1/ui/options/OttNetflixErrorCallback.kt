/*
 * Reacts to error-view actions on the Netflix option screen. Retry opens the privacy settings
 * dialog of the improvement type. The main button runs the fragment's suspending onMainButtonClick
 * inside the view's lifecycle scope, so it is cancelled when the view is destroyed.
 */
package at.galvevio.android.meina1.ui.options

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

class OttNetflixErrorCallback(private val fragment: ActiveOptionOttNetflixFragment): ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT,
            )
        }.also { it.show(fragment.supportFragmentManager, it.tag) }
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onMainButtonClick() }
    }

}
