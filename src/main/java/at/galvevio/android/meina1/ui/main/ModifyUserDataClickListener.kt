/*
 * Opens the modify user data web view when clicked and records the click in analytics. The web
 * view fragment is set up with a service id, a page tracking name, the MORE screen and a localized
 * title, and is then shown. After that, the label is set as analytics parameters, a click_nav
 * event is tracked, and a click_interaction event is logged with the click text, dse and service
 * application parameters.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment
import app.tariff.BundleUtils

class ModifyUserDataClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val webFragment = MSSWebViewFragment()
        // The page is identified by a service id rather than a URL, as the plain web view
        // listeners use.
        webFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_SERVICE_ID_ARG" to "MSS-CREATE-SDM-HOME",
            "PAGE_TRACK_ARG" to "SDM",
            "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG" to MeinA1Screen.MORE,
            "WEBVIEW_MSS_NAME_ARG" to fragment.getString(R.string.a1_privacy_title_modify),
        )
        fragment.contentManager.showFragment(webFragment)
        // The label parameters are set before click_nav is tracked, the same order the other
        // listeners use.
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        LabelHelper.logEvent(
            analytics = fragment.analytics,
            value = "click_interaction",
            labelParams = arrayOf(
                AnalyticsStringParameter(key = "click_text", value =  label),
                AnalyticsStringParameter(key = "dse", value = "true"),
                AnalyticsStringParameter(key = "service_application", value = "modify user data")
            ),
            parameterName = "eventName",
        )
    }
}
