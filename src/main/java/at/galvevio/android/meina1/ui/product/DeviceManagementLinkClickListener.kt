/*
 * Handles a tap on the device management link of the cyber protection screen by logging the link's
 * visible text to analytics and then opening a web view on the insurance details' link, titled
 * with the fragment's title; null details give a null URL.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View

import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceDetailsData
import at.galvevio.android.meina1.ui.core.MeinA1WebViewFragment

import app.tariff.BundleUtils

class DeviceManagementLinkClickListener(
    private val fragment: MyCyberProtectionFragment,
    private val insuranceDetails: GetMyCyberProtectionInsuranceDetailsData?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val f = fragment
        f.analytics.trackAction(f.binding!!.deviceManagementLink.text.toString())

        f.contentManager.showFragment(MeinA1WebViewFragment().apply {
            arguments = BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to insuranceDetails?.deviceManagementLink,
                "WEBVIEW_TITLE_ARG" to f.getTitle(
                    f.requireContext()
                )
            )
        })
    }
}
