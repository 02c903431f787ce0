/*
 * Reacts to the two buttons of a ServiceDataFragment's error screen. One opens the privacy
 * settings dialog for the improvement setting. The other hides the error view and reloads the
 * fragment's data in a coroutine tied to the fragment's view lifecycle.
 */
package at.galvevio.android.meina1.ui.core

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.util.gone

class OverlayServiceCallback(private val fragment: ServiceDataFragment<*>) : ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT,
            )
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.errorScreen?.gone()
            fragment.loadData()
        }
    }
}
