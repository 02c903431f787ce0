/*
 * Builds the online protection page of the security hub as a list. It starts with a header and a
 * progress circle that compares protected lines with all countable lines. Then it adds a
 * separator, an optional dashboard link and a detail entry for each protected line, and last a
 * warning-styled entry for every option that can still be ordered. getModel stores
 * subscriberCount, and buildListItems reads it, so the count stays 0 unless getModel has finished
 * first. Offered options are also reported as a view_item_list analytics event. After a successful
 * result for request 567 or 725, the page clears the SECURITYHUB cache and reloads.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ListItem
import app.list.ListSeparatorItem
import app.list.ListCircleProgressItem
import app.list.BaseListItem
import analytics2.AnalyticsListParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailsModel
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.launch

@PreloadServices(
    serviceClasses = [OptionService::class, FixedProductService::class],
)
class SecurityHubOnlineProductFragment: SecurityHubBaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.OTT,
            GA4PageProductSubcategory.SECURITY,
            GA4PageType.SERVICE_PAGE,
            GA4ProductCardName.MY_ONLINE_PROTECTION,
            "security hub"
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            "online protection overview",
            "service page",
        )
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.sec_online_protection_title)
    }

    override fun buildListItems(listItems: ArrayList<BaseListItem>) {
        val header = getString(R.string.sec_online_traffic_light_header)
        addHeader(header)

        // A missing model or details list counts as zero protected lines.
        val itemsCount = details?.details?.size ?: 0
        val optionsCount = subscriberCount
        // The protected colour needs protected lines to reach the total. For example, 2 of 3 gives
        // unprotected and 3 of 3 gives protected. While subscriberCount is still 0, even 0 of 0
        // counts as protected.
        val color = if (itemsCount >= optionsCount) {
            R.color.fragment_sec_hub_protected
        } else {
            R.color.fragment_sec_hub_unprotected
        }
        listItems.add(
            ListCircleProgressItem(
                    current = itemsCount,
                    max = optionsCount,
                    titleText = getString(R.string.sec_online_traffic_light_overview_private),
                    labelText = getString(R.string.sec_online_traffic_light_overview_business),
                    color = color,
                    topMargin = ListMargin.SIXTEEN,
            )
        )

        details?.details?.forEach {
            // Labels each line by its fixed-line address first, then by its mobile number in
            // national format, and uses an empty title when neither exists.
            val address = it.access.fixed?.address?.line1
                ?: it.access.msisdn?.number?.let { number -> PhoneNumbers.formatNational(number) } ?: ""

            listItems.add(
                ListSeparatorItem(
                    title = address,
                )
            )

            // The link entry appears only when the line has a non-empty dashboard link. Its right
            // label uses the same address-or-number lookup but stays null instead of empty when
            // both are missing.
            if (it.dashboardLink.isNotNullOrEmpty()) {
                listItems.add(
                    ListItem(
                        title = getString(R.string.sec_online_traffic_light_list_item_other_update),
                        rightLabel = it.access.fixed?.address?.line1
                            ?: it.access.msisdn?.number?.let { number -> PhoneNumbers.formatNational(number) },
                        leftIcon = getFragmentDrawable(R.drawable.ic_exit_to_app),
                        onClickListener = WebLinkClickListener(it, this),
                    ),
                )
            }

            // Inside let, the name it is the bundle name and shadows the detail, giving the
            // "included in" text with that name; a line without a bundle gets the generic included
            // text. The title below uses the detail's own name again.
            val infoText = it.partOfBundle?.let {
                getString(R.string.sec_online_protection_included_in_name, it)
            } ?: getString(R.string.sec_online_protection_included)

            listItems.add(
                ListItem(
                    title = it.name,
                    rightLabel = infoText,
                    leftIcon = getFragmentDrawable(R.drawable.ic_info_16_grey),
                    onClickListener = OnlineProductDetailClickListener(it, this),
                ),
            )
        }

        // When the product list is absent or empty, the page adds neither the options separator
        // nor the analytics event.
        filteredProducts?.takeIf { it.isNotEmpty() }?.let { availableProducts ->
            listItems.add(
                ListSeparatorItem(
                    title = getString(R.string.sec_online_traffic_light_options_title),
                ),
            )
            // This one list collects an analytics item for every option across all products, and
            // the same list object is passed to each OrderOptionClickListener.
            val bundleList = arrayListOf<Bundle>()
            availableProducts.forEach { product ->
                product.details?.forEach { option ->
                    with(analytics) {
                        // Each item is built from the option id, the product name, the fixed
                        // string "growth", the recurring charge, the commitment end formatted as
                        // dd.MM.yyyy, and whether the subscriber is postpaid.
                        val item = buildItem(
                            option.id,
                            product.name,
                            "growth",
                            option.recurringCharge,
                            DateFormatUtils.formatDateTime("dd.MM.yyyy", option.commitmentEnd),
                            subscriberContext.isPostpaid()
                        )
                        bundleList.add(item)
                    }
                    listItems.add(
                        ListItem(
                            listItemType = ListItemType.WARNING,
                            title = product.name,
                            rightLabel = option.access.fixed?.address?.line1
                                ?: option.access.msisdn?.number?.let { number -> PhoneNumbers.formatNational(number) },
                            leftIcon = getFragmentDrawable(R.drawable.ic_info_16_orange),
                            onClickListener = OrderOptionClickListener(
                                this,
                                bundleList,
                                option
                            )
                        )
                    )
                }
            }
            // Logged once per build, after every option has been added, with EUR as currency and
            // the whole bundle list as items.
            with(analytics) {
                logEvent(
                    "view_item_list",
                    listOf(
                        AnalyticsStringParameter("list_id", "my online protection"),
                        AnalyticsStringParameter("list_name", "my online protection"),
                        AnalyticsStringParameter("currency", "EUR"),
                    ) + AnalyticsListParameter("items", bundleList)
                )
            }
        }
    }

    /** The lines holding online protection plus those that may still book it, as the overview counts them. */
    private var subscriberCount = 0

    /**
     * Loads the base details model, then sets subscriberCount to the sum of the two numbers
     * countSubscribers returns. It passes the available model, the current products and this
     * screen's hub type. For example, a pair of 2 and 1 gives 3.
     */
    override suspend fun getModel(): SecurityHubDetailsModel {
        val model = super.getModel()
        subscriberCount = try {
            productRepository.countSubscribers(
                productRepository.getSecurityHubAvailableModel(),
                productRepository.getSecurityHubModel().products,
                getHubType()
            ).let { it.first + it.second }
        } catch (e: MiddlewareException) {
            // If any of these middleware calls fails, the count falls back to the number of lines
            // in the loaded details.
            model.details.size
        }
        return model
    }

    override fun getHubType(): SecurityHubType {
        // The same type is passed to countSubscribers, so counting covers online protection only.
        return SecurityHubType.ONLINESCHUTZ
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Cancelled results and results for other request codes are ignored here.
            if (requestCode == 567 || requestCode == 725) {
                // The cache is cleared before the reload starts, so the reload cannot be served
                // stale security hub data.
                serviceCache.invalidateCategories(CacheCategory.SECURITYHUB)
                // Runs in the view's lifecycle scope, so destroying the view cancels the reload.
                viewLifecycleOwner.lifecycleScope.launch {
                    OnlineProductActivityResultReload(this@SecurityHubOnlineProductFragment)()
                }
            }
        }
    }
}
