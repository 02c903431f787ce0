/*
 * An error-view callback for ordering cyber protection. Retry opens the privacy settings dialog in
 * its improvement mode. The main button reruns the order in the view lifecycle scope, using the
 * enable and renewal flags and the contract id captured at construction.
 */
package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch
import app.tariff.BundleUtils

class CyberProtectionOrderListener(
  val fragment: BuyCyberProtectionDetailFragment,
  val isOrderEnabled: Boolean,
  val isRenewal: Boolean,
  val contractId: String
) : ErrorActionCallback {
  override fun onRetry() {
    PrivacySettingsDialog().apply {
      arguments = BundleUtils.bundleOf(
        "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
      )
      // Inside apply, tag refers to the new dialog's own tag.
      show(fragment.supportFragmentManager, tag)
    }
  }

  override fun onMainButtonClick() {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.orderCyberProtection(isOrderEnabled, isRenewal, contractId)
    }
  }
}
