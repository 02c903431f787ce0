/*
 * An error-view callback with the same retry as the order listener, which opens the privacy
 * settings dialog in its improvement mode; the main button runs the fragment's primary action in
 * the view lifecycle scope.
 */
package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch
import app.tariff.BundleUtils

class CyberProtectionPrimaryActionListener(
  val fragment: BuyCyberProtectionDetailFragment
) : ErrorActionCallback {
  override fun onRetry() {
    PrivacySettingsDialog().apply {
      arguments = BundleUtils.bundleOf(
        "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
      )
      show(fragment.supportFragmentManager, tag)
    }
  }

  override fun onMainButtonClick() {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      // The suspending call runs in the coroutine, so the click handler returns at once.
      fragment.performPrimaryActionCoroutine()
    }
  }
}
