/*
 * Configures the network protection screen. All row building is inherited from
 * SecurityHubListFragment, and this class only supplies its inputs: GA4 parameters, screen name,
 * title, hub type, header subtitle and four download URLs. The URLs come from remote config. The
 * list shows a download row for each platform whose configured value is non-empty.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.content.Context
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType

class NetworkProtectionFragment : SecurityHubListFragment() {

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            productCardName = GA4ProductCardName.MY_NETWORK_PROTECTION,
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.OTT,
            pageProductSubcategory = GA4PageProductSubcategory.SECURITY,
            pageType = GA4PageType.SERVICE_PAGE,
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("network protection overview", "service page")


    override fun getTitle(context: Context?) = context?.getString(R.string.security_hub_network_protection_title)

    override fun getHubType(): SecurityHubType = SecurityHubType.NETZWERKSCHUTZ

    override val subtitle: String
        get() = getString(R.string.sec_network_protection_hub_header)

    /**
     * These are getters, not stored fields. Each access queries meinA1RemoteConfig again.
     * buildListItems reads each URL up to twice, once in the separator check and once for its own
     * row, so a value that changed in between could make the two reads disagree.
     */
    override val windowsUrl: String?
        get() = meinA1RemoteConfig.getString("network_protection_windows_url")

    override val macUrl: String?
        get() = meinA1RemoteConfig.getString("network_protection_mac_url")

    override val iphoneUrl: String?
        get() = meinA1RemoteConfig.getString("network_protection_iphone_url")

    override val androidUrl: String?
        get() = meinA1RemoteConfig.getString("network_protection_android_url")
}
