/*
 * Builds the Canal+ product screen as a list of rows and supplies its tariff fragment, icon and
 * analytics data to the ProductOttFragment base. addContentItems appends rows to one shared list,
 * so the call order fixes the screen order: tariff, contract, termination notice, support, the
 * Canal+ account row, the associated subscriber row, then an optional password link button. The
 * account row uses ProductActionClickListener with key 0, whose handler casts its target back to
 * this class and opens the OTT option screen. Card and OTT services are named in PreloadServices
 * for preloading.
 */
package at.galvevio.android.meina1.ui.product

import app.list.BaseListItem

import android.graphics.drawable.Drawable
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.ui.tariff.CanalPlusTariffFragment
import at.galvevio.android.meina1.ui.tariff.TariffBaseFragment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.list.ListButtonItem
import app.list.ListItem
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

/**
 * Product fragment for My CanalPlus product.
 */
@PreloadServices(serviceClasses = [CardService::class, OverTheTopService::class])
class CanalPlusProductScreen: ProductOttFragment() {

    /**
     * Each helper appends to listItems in place, so reordering these calls reorders the rows on
     * screen.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems = listItems, showTip = false)
        addContractItems(listItems = listItems)
        addTerminationNotice(listItems = listItems)
        addSupportItem(listItems = listItems)

        // My canal plus account section:
        listItems += ListItem(
            title = getString(R.string.product_canal_plus_my_canal_plus_account),
            subtitle = getString(R.string.product_canal_plus_my_canal_plus_account_desc),
            leftIcon = getFragmentDrawable(
                R.drawable.ic_my_canal_plus,
            ),
            onClickListener = ProductActionClickListener(
                this, 0,
            ),
        )

        // Subscriber section:
        addAssociatedItem(listItems = listItems)

        // Canal+ password link, only shown when configured:
        val url = meinA1RemoteConfig.getString("canal_plus_password_url")
        if (url.isNotNullOrEmpty()) {
            // The button hands the remote-config URL and this fragment to
            // ProductLinkClickListener.
            listItems += ListButtonItem(
                title = getString(R.string.product_button_help_carousel_label),
                topMargin = ListMargin.THIRTYTWO,
                onClickListener = ProductLinkClickListener(url, this),
            )
        }
    }

    /**
     * See {@link ProductOttFragment#createTariffFragment()}
     */
    override fun createTariffFragment(): TariffBaseFragment = CanalPlusTariffFragment()

    /**
     * See {@link ProductOttFragment#getIconDrawable()}
     */
    override fun getIconDrawable(): Drawable? = getFragmentDrawable(
        R.drawable.ic_featured_canal,
    )

    /**
     * Returns the fixed page ID held in the companion object.
     */
    override fun getAnalyticsPage(): String = ANALYTICS_PAGE
    /**
     * All fields are constants except productAssociation, which is read from subscriberContext on
     * every call, so it follows the current subscriber's eligibility.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.TV,
            pageProductSubcategory = GA4PageProductSubcategory.TV,
            pageCategory = GA4PageCategory.PRIVATE,
            productCardName = GA4ProductCardName.MY_CANAL_PLUS,
            productAssociation = subscriberContext.isCurrentEligible(),
        )
    /**
     * Screen name and class are fixed strings that do not depend on subscriber state.
     */
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
            screenName = "canal+ overview",
            screenClass = "service page",
        )

    /**
     * Identifies this screen as the Canal+ product screen within MeinA1Screen.
     */
    override fun getScreenIdentifier() = MeinA1Screen.PRODUCT_CANAL_PLUS

    /**
     * Private, so ANALYTICS_PAGE is only reachable from this class.
     */
    private companion object {

        /**
         * Analytics page ID of this screen.
         */
        const val ANALYTICS_PAGE = "PRODUCT_CANAL_PLUS"
    }
}
