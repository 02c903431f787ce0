package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Button callbacks used by the [MyBenefitsFragment].
 */
class BenefitsActionListener(val fragment: MyBenefitsFragment) : ErrorActionCallback {

    /**
     * Opens the privacy settings dialog for the improvement settings.
     */
    override fun onRetry() {
        // Retry shows the privacy dialog of the IMPROVEMENT type instead of reloading.
        PrivacySettingsDialog().also { dialogInstance ->
            dialogInstance.arguments =
                BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            // The dialog's own tag is used as its fragment manager tag.
            dialogInstance.show(
                fragment.supportFragmentManager,
                dialogInstance.tag
            )
        }
    }

    /**
     * Runs the main button action in the view lifecycle scope of the fragment.
     */
    override fun onMainButtonClick() {
        // This is bound to the view lifecycle, so the load is cancelled once the view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            loadDataOnMainButtonClick(fragment)
        }
    }
}
