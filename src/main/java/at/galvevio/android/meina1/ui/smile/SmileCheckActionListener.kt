/*
 * Routes the two actions of an error screen in the smile check: retry opens the privacy settings
 * dialog for the improvement setting, and the main button reloads the check web view.
 */
package at.galvevio.android.meina1.ui.smile

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class SmileCheckActionListener(val fragment: SmileFragment2) : ErrorActionCallback {

  override fun onRetry() {
    val dialog = PrivacySettingsDialog().apply {
      arguments = bundleOf(
        "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
      )
    }
    dialog.show(fragment.supportFragmentManager, dialog.tag)
  }

  override fun onMainButtonClick() {
    // The reload runs in the view lifecycle scope, so it is cancelled once the fragment's view is
    // destroyed.
    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.initCheckWebview() }
  }
}
