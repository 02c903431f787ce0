/*
 * On tap, records an analytics action named after the fragment's title, then shows a webview
 * fragment that loads the cyber protection report URL from remote config, using that same title as
 * its header.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class CyberProtectionReportClickListener(private val fragment: MyCyberProtectionFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        fragment.analytics.trackAction(fragment.getTitle(fragment.requireContext()))
        fragment.contentManager.showFragment(
            A1WebviewFragment().apply {
                arguments = bundleOf(
                    "WEBVIEW_URL_ARG" to fragment.meinA1RemoteConfig.getString("cyberprotection_report_url"),
                    "WEBVIEW_TITLE_ARG" to fragment.getTitle(fragment.requireContext()),
                )
            },
            true,
        )
    }
}
