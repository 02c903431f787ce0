package at.galvevio.android.meina1.ui.privacy.settings

import android.view.View
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class PrivacyPolicyClickListener(
    val settingsFragment: PrivacySettingsAbstractFragment<*>
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        settingsFragment.contentManager.showFragment(
            A1WebviewFragment().apply {
                // The URL comes from the remote config key "privacy_url"; the title reuses
                // buttonThird's label, and settingsBinding requires the view to still exist.
                arguments = BundleUtils.bundleOf(
                    "WEBVIEW_URL_ARG" to settingsFragment.meinA1RemoteConfig.getString("privacy_url"),
                    "WEBVIEW_TITLE_ARG" to settingsFragment.settingsBinding.buttonThird.text.toString()
                )
            },
            true
        )
    }
}
