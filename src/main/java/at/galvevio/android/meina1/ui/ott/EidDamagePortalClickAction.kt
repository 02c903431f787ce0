/*
 * Acts as a function object. When invoked, it opens portalUrl in a web view fragment titled with
 * the on-site damage string and flagged as product related, and shows it through the owning
 * fragment's content manager. It then logs a list-item click labelled with the in-app damage
 * title.
 */
package at.galvevio.android.meina1.ui.ott

import androidx.core.os.bundleOf

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

internal class EidDamagePortalClickAction(
    private val portalUrl: String,
    private val mainFragment: EidDamageCaseFragment,
) : () -> Unit {
    override fun invoke() {
        val fragment = A1WebviewFragment()
        fragment.arguments = bundleOf(
            Pair("WEBVIEW_URL_ARG", portalUrl),
            Pair("WEBVIEW_TITLE_ARG", mainFragment.getString(R.string.eid_damage_on_site)),
            Pair("WEBVIEW_IS_PRODUCT_RELATED_ARG", true)
        )
        mainFragment.contentManager.showFragment(fragment)
        mainFragment.analytics.trackEvent(
            "PRODUCT_EID__CLICK__LIST_ITEM",
            mainFragment.getString(R.string.eid_item_damage_in_the_app_title)
        )
    }
}
