/*
 * Shows a switch overlay dialog from the More page with two entries, a default offer and a fiber
 * offer. Each entry opens a web view at a remote config URL. The model is rebuilt on each click
 * and passed to SwitchOverlayFragment as a bundle argument before the dialog is shown.
 */
package at.galvevio.android.meina1.ui.main

import androidx.core.os.bundleOf
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import overlay.SwitchOverlayFragment

internal class SwitchOverlayClickListener(private val fragment: MoreFragment,
                                          private val label: String) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics,
                "click_nav")
            // This local shadows the fragment property; getString, contentManager and
            // supportFragmentManager below still resolve on the MoreFragment.
            val fragment = SwitchOverlayFragment()
            val switchOverlayModel = SwitchOverlayModel(getString(R.string.switch_title))
            switchOverlayModel.addSwitchOverlayListElementModelWithWebview(
                title = getString(R.string.switch_def_name),
                description = getString(R.string.switch_def_desc),
                contentManager = contentManager,
                url = meinA1RemoteConfig.getString("liveshop_url"))
            switchOverlayModel.addSwitchOverlayListElementModelWithWebview(
                title = getString(R.string.switch_fiber_name),
                description = getString(R.string.switch_fiber_desc),
                contentManager = contentManager,
                url = meinA1RemoteConfig.getString("liveshop_fiber_url"))
            // bundleOf accepts the model only if SwitchOverlayModel is Serializable or Parcelable;
            // otherwise it throws here.
            fragment.arguments = bundleOf(
                "SWITCH_OVERLAY_MODELS_ARG" to switchOverlayModel
            )
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }
}
