/*
 * Configures the password-protection page of the security hub by overriding
 * SecurityHubListFragment's hooks. It supplies the page title, subtitle, hub type and GA4 screen,
 * and reads a download link for each platform from remote config. Every link and the subtitle are
 * computed afresh on each access, not stored.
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

class PasswordProtectionFragment : SecurityHubListFragment() {

    /**
     * The screen is reported with the name "password protection overview" and the type "service
     * page".
     */
    override fun getGA4Screen(): ScreenTrackingModel? =
        ScreenTrackingModel("password protection overview", "service page")

    /**
     * These parameters are sent with this page's GA4 events. They tag the page as a private
     * security service page.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? =
        DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.OTT,
            pageProductSubcategory = GA4PageProductSubcategory.SECURITY,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_PASSWORD_PROTECTION,
            comparisonTool = "security hub"
        )

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.security_hub_common_password_protection)
    }

    override fun getHubType(): SecurityHubType {
        // Selects which security hub service this page represents.
        return SecurityHubType.PASSWORTSCHUTZ
    }

    /**
     * This resolves a string resource on each read, so it needs the fragment to be attached to a
     * context.
     */
    override val subtitle: String
        get() = getString(R.string.security_password_protection_description)

    /**
     * Each platform reads its own remote-config key, so a changed config value is picked up on the
     * next access.
     */
    override val androidUrl: String?
        get() = meinA1RemoteConfig.getString("password_protection_android_url")

    override val iphoneUrl: String?
        get() = meinA1RemoteConfig.getString("password_protection_iphone_url")

    override val macUrl: String?
        get() = meinA1RemoteConfig.getString("password_protection_mac_url")

    override val windowsUrl: String?
        get() = meinA1RemoteConfig.getString("password_protection_windows_url")
}
