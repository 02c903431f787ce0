/*
 * Shows the virus protection view of the security hub. It ties the base screen to the VIRENSCHUTZ
 * hub type and supplies the title and the analytics screen and default parameters. When the base
 * screen builds the list, a header comes first. A download tip follows if the first detail has a
 * non-empty download link, and then one row per detail, each opening that detail when clicked.
 */
package at.galvevio.android.meina1.ui.securityHub

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import list.ListItem
import app.list.BaseListItem

class VirusProtectionFragment : SecurityHubBaseFragment() {
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
            screenName = "virus protection overview",
            screenClass = "service page"
        )
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.OTT,
            pageProductSubcategory = GA4PageProductSubcategory.SECURITY,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_VIRUS_PROTECTION,
            serviceApplication = "security hub"
        )

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.security_hub_title_virus_protection)
    }

    override fun getHubType(): SecurityHubType {
        return SecurityHubType.VIRENSCHUTZ
    }

    override fun buildListItems(listItems: ArrayList<BaseListItem>) {
        // addHeader appends to the base fragment's items, which is the list passed in as
        // listItems, so the header stays the first row.
        addHeader(getString(R.string.security_hub_header_virus_protection))

        // details was set by updateUI just before this call. If it is null or empty, only the
        // header is added.
        val detail = details?.details?.firstOrNull()
        detail?.downloadLink?.let {
            // it is already non-null inside let, so this check only skips an empty link.
            if (it.isNotNullOrEmpty()) {
                listItems.add(
                    ListItem(
                        listItemType = ListItemType.TIP,
                        title = getString(R.string.security_hub_button_download),
                        subtitle = getString(R.string.security_hub_additional_info),
                        leftIconUrl = details?.details?.firstOrNull()?.icon,
                        onClickListener = WebviewUrlClickListener(it, this)
                    )
                )
            }
        }

        // The subtitle prefers the fixed address line1. It falls back to the national format of
        // the msisdn number, and then to an empty string. Example: with no address, a number and
        // no bundle, the subtitle is just the formatted number.
        details?.details?.forEach { securityHubDetail ->
            listItems.add(
                ListItem(
                    title = securityHubDetail.name,
                    subtitle = (securityHubDetail.access.fixed?.address?.line1
                        ?: securityHubDetail.access.msisdn?.number?.let {
                            PhoneNumbers.formatNational(it)
                        }).orEmpty() + (securityHubDetail.partOfBundle?.let {
                        // The "\n" prefix places the bundle name on its own line inside the
                        // formatted bundle text. Without a bundle, nothing is appended.
                        getString(
                            R.string.security_hub_part_of_bundle,
                            "\n$it"
                        )
                    }.orEmpty()),
                    leftIcon = getFragmentDrawable(R.drawable.ic_call_outline),
                    onClickListener = SecurityHubDetailClickListener(securityHubDetail, this)
                )
            )
        }
    }
}
