package at.galvevio.android.meina1.ui.main

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

internal class LinkClickHandler(private val fragment: MoreFragment,
                                private val configurer: LinkBuilderConfigurer,
                                builder: Ga.e_2)
    : Ga.c_2 {
    /**
     * Opens the tapped link in a new A1WebviewFragment; only the URL is passed, with no title or
     * privacy overlay.
     */
    override fun a(view: View, link: String) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics,
                "click_nav")
            val fragment = A1WebviewFragment()
            fragment.arguments = X7.a_2.d("WEBVIEW_URL_ARG" to link)
            contentManager.showFragment(fragment)
        }
    }
}
