/*
 * Defines the identity protection screen of the security hub. It supplies the GA4 page parameters
 * and screen name, the title, the hub type and the list rows. buildListItems fills the rows from
 * details, which the SecurityHubBaseFragment parent holds. Each row's click listener keeps a
 * reference to this fragment, so a tap reads details at click time.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.content.Context
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import list.ListItem
import app.list.BaseListItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.getFragmentDrawable

class IdentityProtectionFragment : SecurityHubBaseFragment() {

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.OTT,
            pageProductSubcategory = GA4PageProductSubcategory.SECURITY,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_IDENTITY_PROTECTION,
        )
    }
    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("identity protection overview", "service page")


    override fun getTitle(context: Context?) = context?.getString(R.string.sec_identity_protection_title)

    override fun getHubType(): SecurityHubType = SecurityHubType.IDENTITÄTSSCHUTZ

    /**
     * Always adds the header and the dashboard tip row, whose icon comes from the first detail's
     * icon URL. The detail row is added only when that entry's partOfBundle is null or empty.
     * Example: partOfBundle "" gives the tip row plus the detail row, while a non-empty value
     * gives the tip row alone.
     */
    override fun buildListItems(listItems: ArrayList<BaseListItem>) {
        addHeader(getString(R.string.sec_identity_protection_hub_header))
        listItems.add(
            ListItem(
                listItemType = ListItemType.TIP,
                title = getString(R.string.sec_dashboard_button_title),
                subtitle = getString(R.string.sec_dashboard_deeplink_subtitle),
                leftIconUrl = details?.details?.firstOrNull()?.icon,
                onClickListener = DashboardLinkClickListener(this),
            )
        )
        // If details or its first entry is missing, the whole chain is null, which counts as
        // empty, so the detail row still appears without loaded data.
        if(details?.details?.firstOrNull()?.partOfBundle.isNullOrEmpty()) {
            listItems.add(
                ListItem(
                    title = getString(R.string.detail),
                    subtitle = details?.details?.firstOrNull()?.name,
                    leftIcon = getFragmentDrawable(R.drawable.plan),
                    onClickListener = IdentityProtectionDetailClickListener(this)
                )
            )
        }
    }

    companion object {
        const val NO_INDEX = 0
    }
}
