/*
 * Handles a tap on the order-SIM button on the additional-SIM screen. It logs the same
 * click_interaction event as the additional-SIM order button and opens the URL in a webview. It
 * then invalidates the SIM cache and inserts a single activation notification card into the shared
 * listItems. The SimFragment's listAdapter must be backed by that same list so the insert
 * notification matches.
 */
package at.galvevio.android.meina1.ui.settings

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils
import app.cache.ServiceCache
import app.list.BaseListItem
import app.list.ListNotificationItem
import analytics2.AnalyticsStringParameter

class SimActivationClickListener(
    val fragment: SimFragment,
    val url: String,
    val listItems: ArrayList<BaseListItem>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.logEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", fragment.getString(R.string.additionalsim_button_order_sim)),
                AnalyticsStringParameter("click_url", url),
                AnalyticsStringParameter("service_application", "additional sim"),
                AnalyticsStringParameter("dse", "true"),
            )
        )

        val webviewFragment = A1WebviewFragment()
        webviewFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.additionalsim_button_order_sim),
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
        )
        fragment.contentManager.showFragment(webviewFragment)
        (fragment.cacheManager.value as ServiceCache).invalidateCategories(CacheCategory.SIM)
        fragment.webviewOpened = true

        // view type 7 is a notification item; the activation card is only added once
        if (listItems.filter { it.viewType == 7 }.find { (it as ListNotificationItem).title == fragment.getString(R.string.additionalsim_sim_in_pruefung_title) } == null) {
            // The card goes right after the phone-numbers notification; if that is at index 3, the
            // card lands at 4. If no match is found, indexOfFirst gives -1 and the card is
            // inserted at 0.
            val index = listItems.indexOfFirst { (it as? ListNotificationItem)?.title == fragment.getString(R.string.additionalsim_list_phone_numbers) }
            listItems.add(index + 1, fragment.createSimActivationCard())
            // The timestamp is written only when the card is actually added. The safe calls skip
            // it when the fragment has no preferences.
            fragment.sharedPreferences.edit()?.putLong("simActivationTimestamp", System.currentTimeMillis())?.apply()
            // Reports the same position used by add, so the adapter and list stay in step.
            fragment.listAdapter.notifyItemInserted(index + 1)
        }
    }
}
