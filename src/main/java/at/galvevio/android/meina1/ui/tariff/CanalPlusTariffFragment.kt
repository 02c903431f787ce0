/*
 * Builds the Canal+ tariff screen as a list of rows. The superclass's rows come first. After them
 * come a package separator, four text rows, a cancellation header with four bullet points and,
 * when remote config holds a cancellation URL and the product is not terminated, a notice row and
 * a button. That button opens the URL in a webview through WebviewLinkClickListener. The remaining
 * overrides only supply the page's analytics identifiers.
 */
package at.galvevio.android.meina1.ui.tariff

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ListBulletPointItem
import app.list.ListButtonItem
import app.list.ListItem
import app.list.ListSeparatorItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.isNotNullOrEmpty

class CanalPlusTariffFragment : TariffBaseFragment() {
    override fun getAnalyticsPage() = "CANAL_PLUS_TARIFF"

    /**
     * productAssociation holds the subscriber's eligibility as it is when these parameters are
     * built.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        pageType = GA4PageType.SERVICE_PAGE,
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.TV,
        pageProductSubcategory = GA4PageProductSubcategory.TV,
        productCardName = GA4ProductCardName.MY_CANAL_PLUS,
        productAssociation = subscriberContext.isCurrentEligible(),
    )

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            "tariff canal+",
            "service page",
        )
    }

    override fun buildItems(model: OttProductModel) {
        // The base rows are added first, and items is shown in insertion order, so the Canal+
        // section always follows them.
        super.buildItems(model)

        items += ListSeparatorItem(title = getString(R.string.tariff_canal_package))
        addTextItem(getString(R.string.tariff_canal_title), getString(R.string.tariff_canal_description))
        addTextItem(getString(R.string.tariff_canal_info), null)
        addTextItem(getString(R.string.tariff_canal_obligation), null)
        addTextItem(getString(R.string.tariff_canal_details_title), getString(R.string.tariff_canal_details))
        items += ListItem(title = getString(R.string.tariff_canal_cancellation_header))
        // Only the entry at index 3, the fourth bullet, gets the sixteen-unit bottom margin that
        // closes the list. The index is a literal, so it does not follow the list's length if
        // points are added or removed.
        listOf(
            getString(R.string.canal_cancellation_point_1),
            getString(R.string.canal_cancellation_point_2),
            getString(R.string.canal_cancellation_point_3),
            getString(R.string.canal_cancellation_point_4),
        ).forEachIndexed { index, it -> items += ListBulletPointItem(text = it, bottomMargin = if (index == 3) ListMargin.SIXTEEN else ListMargin.ZERO) }

        // The URL is read from remote config on each build, so a config change applies the next
        // time the list is built.
        val url = meinA1RemoteConfig.getString("canal_plus_cancellation_url")

        // The button needs a non-null, non-empty URL and a termination that is not marked
        // terminated. Because of != true, a null termination counts as not terminated: with
        // termination null and a URL set, the notice and button are shown.
        if (url.isNotNullOrEmpty() && termination?.terminated != true) {
            items.add(ListItem(title = getString(R.string.general_notice)))
            items.add(
                ListButtonItem(
                    title = getString(R.string.canal_cancellation_button),
                    topMargin = ListMargin.TWENTYFOUR,
                    alignment = ListAlignment.LEFT,
                    onClickListener = WebviewLinkClickListener(url, this),
                ),
            )
        }
    }

    /**
     * A null subtitle gives a title-only row, as used for the info and obligation rows above.
     */
    fun addTextItem(title: String, subtitle: String?) {
        items += ListItem(title = title, subtitle = subtitle)
    }
}
