/*
 * Builds a fresh two-entry switch overlay model on each click, hands it to a new overlay fragment
 * as arguments, and asks the dashboard to show it. Entry titles and texts come from string
 * resources, while their web URLs are read from remote config keys at click time, so config
 * changes apply on the next click.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import bundles.BundleFactory
import overlay.SwitchOverlayFragment

/**
 * Opens the switch overlay that offers the live shop and the fiber live shop as web views.
 */
class SwitchOverlayClickListener(
    @JvmField val fragment: DashboardProvider,
    @JvmField val callback: ContentManager
) : View.OnClickListener {
    override fun onClick(v: View) {
        val switchOverlayFragment = SwitchOverlayFragment()
        val switchOverlayModel =
            SwitchOverlayModel(fragment.context.getString(R.string.liveshop_title))
        switchOverlayModel.addSwitchOverlayListElementModelWithWebview(
            title = fragment.context.getString(R.string.liveshop_manual_title),
            text = fragment.context.getString(R.string.liveshop_manual_text),
            callback = callback,
            url = fragment.remoteConfig.getString("liveshop_url")
        )
        switchOverlayModel.addSwitchOverlayListElementModelWithWebview(
            title = fragment.context.getString(R.string.liveshop_fiber_title),
            text = fragment.context.getString(R.string.liveshop_fiber_text),
            callback = callback,
            url = fragment.remoteConfig.getString("liveshop_fiber_url")
        )
        // Arguments are set before the fragment is handed over for showing, because they must be
        // in place before it is added.
        switchOverlayFragment.arguments = BundleFactory.bundleOf("SWITCH_OVERLAY_MODELS_ARG" to switchOverlayModel)
        (fragment.dashboardCardController as DashboardFragment?)?.showDialogFragment(switchOverlayFragment)
        // Tracking still runs when the controller is null and no overlay appears.
        fragment.analytics.trackClick(fragment.context.getString(2131953827))
    }
}
