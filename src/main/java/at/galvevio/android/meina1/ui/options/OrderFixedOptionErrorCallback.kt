/*
 * Reacts to an error panel on OrderFixedOptionFragment in two ways: a retry opens the privacy
 * settings dialog for IMPROVEMENT, and the main button repeats the fixed option order in a
 * coroutine.
 */
package at.galvevio.android.meina1.ui.options

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

class OrderFixedOptionErrorCallback(
    private val fragment: OrderFixedOptionFragment
):ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // viewLifecycleOwner throws if the fragment has no view, so this must be called while the
        // view exists.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.orderFixedOption()
        }
    }

}
