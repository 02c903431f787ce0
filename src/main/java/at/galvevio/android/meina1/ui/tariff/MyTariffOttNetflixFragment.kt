/*
 * Builds the Netflix tariff screen. addPreItems puts a tariff-change entry ahead of the entries
 * from buildItems, and both depend on whether a tariff overview was passed in the arguments. The
 * entry is a grey notice while a change is ongoing. Otherwise it is a button that opens a
 * remote-config URL carrying the subscription id and a preselected option. onActivityResult either
 * reloads with a fresh product cache, ignores the result, or shows the error screen.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.service.ott.OttTariffOverviewData
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import app.cache.ServiceCache
import app.list.ListButtonItem
import app.list.ListItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import billableuser.BillableUserSubscriber

internal class MyTariffOttNetflixFragment : TariffBaseFragment() {

    /**
     * Comes in the arguments (TARIFF_OVERVIEW_ARG), so the fragment manager can recreate the
     * fragment with it.
     */
    private val tariffOverview: OttTariffOverviewData?
        get() = arguments?.getSerializableCompat("TARIFF_OVERVIEW_ARG", OttTariffOverviewData::class.java)

    /**
     * Koin Lazy: the ServiceCache is resolved the first time value is read, which in this class
     * happens only in onActivityResult.
     */
    private val cacheManagerLazy = inject<ServiceCache>()

    override fun getAnalyticsPage(): String =
        "PRODUCT_NETFLIX_TARIFF"

    override fun getTitle(context: Context?): String? {
        return getString(R.string.app_netflix)
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        val label = GA4ProductCardName.MY_NETFLIX
        val contentCategory = GA4ContentCategory.SERVICE
        val pageCategory = GA4PageCategory.PRIVATE
        val pageProductCategory = GA4PageProductCategory.TV
        val pageProductSubCategory = GA4PageProductSubcategory.TV
        val pageType = GA4PageType.SERVICE_PAGE
        // Only this value depends on the subscriber, and the seventh constructor argument below is
        // passed as null.
        val productAssociation = subscriberContext.hasProductAssociation()
        return DefaultAnalyticsParams(
            contentCategory,
            pageCategory,
            pageProductCategory,
            pageProductSubCategory,
            pageType,
            label,
            null,
            productAssociation
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("tariff netflix", "service page")
    }

    /**
     * Request 148 with RESULT_OK reloads and 148 with 149 does nothing. Every other pair shows the
     * error screen, including other request codes and a cancelled 148.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 148 && resultCode == Activity.RESULT_OK) {
            cacheManagerLazy.value.invalidateCategories(CacheCategory.PRODUCT)
            // The cache is invalidated before the reload is launched. The view lifecycle scope
            // cancels the reload if the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        } else if (requestCode == 148 && resultCode == 149) {
            // no error screen for this result
        } else {
            showErrorScreen(null, null, TariffOverlayListener(this))
        }
    }

    override fun addPreItems() {
        // Without an overview argument nothing is added.
        tariffOverview?.let { overview ->
            if (overview.hasOngoingTariffChange) {
                // During an ongoing tariff change the label appears only as grey text, with no
                // click listener.
                val text = getString(R.string.view_available_tariffs)
                val alignment = ListAlignment.LEFT
                val textSize = ListTextSize.FIFTEEN
                val margin = ListMargin.SIXTEEN
                val textColor = getFragmentThemeColor(R.color.darker_grey)
                items.add(
                    ListTextItem(
                        title = text,
                        size = textSize,
                        bottomMargin = margin,
                        color = textColor,
                        alignment = alignment
                    )
                )
            } else {
                val urlTemplate = meinA1RemoteConfig.getString("netflix_tariff_change_url")
                // let is inline, so this returns from addPreItems itself, and a missing or empty
                // URL adds no button.
                if (urlTemplate.isNullOrEmpty()) return

                // the option after the current tariff is preselected
                val currentTariffPosition = overview.availableOptions.indexOfFirst {
                    it.currentTariff == true
                } + 1

                // A null currentTariff counts as not current. With three options: current at 0
                // gives 1, none current gives -1 + 1 = 0, and current at 2 gives 3, which is
                // capped to 2. With no options it ends at 0, and the lookup below throws.
                val tariffPosition = currentTariffPosition
                    .coerceAtMost(overview.availableOptions.lastIndex)
                    .coerceAtLeast(0)

                // Any exception from parsing or indexing becomes null, and then no button is
                // added. The subscription value is null when the subscriber is not a
                // BillableUserSubscriber.
                val url = runCatching {
                    urlTemplate.toUri().buildUpon()
                        .appendQueryParameter(
                            QUERY_PARAM_SUBSCRIPTION,
                            (subscriberContext.getCurrentSubscriber() as? BillableUserSubscriber)?.technicalSubscriptionId
                        )
                        .appendQueryParameter(
                            QUERY_PARAM_SELECT_TARIFF,
                            overview.availableOptions[tariffPosition].optionId
                        )
                        .build()
                }.getOrNull() ?: return

                items.add(
                    ListButtonItem(
                        title = getString(R.string.view_available_tariffs),
                        buttonStyle = ButtonStyle.OUTLINE,
                        alignment = ListAlignment.LEFT,
                        bottomMargin = ListMargin.SIXTEEN,
                        onClickListener = ExternalLinkListener(this, url)
                    )
                )
            }
        }
    }

    override fun buildItems(model: OttProductModel) {
        super.buildItems(model)

        // Uses nethix_terms_title when no overview was passed, and options_title otherwise.
        items.add(
            ListSeparatorItem(
                title = getString(if (tariffOverview == null) R.string.nethix_terms_title else R.string.options_title)
            )
        )

        // Each fact becomes one plain row, and null facts add nothing.
        model.facts?.forEach { fact ->
            items.add(ListItem(title = fact.text))
        }

        // The cancel button appears only when termination data exists and is not yet terminated.
        termination?.let {
            if (!it.terminated) {
                items.add(
                    ListButtonItem(
                        title = getString(R.string.cancel_subscription),
                        alignment = ListAlignment.LEFT,
                        topMargin = ListMargin.TWENTYFOUR,
                        bottomMargin = ListMargin.TWENTYFOUR,
                        onClickListener = NetflixCancelOttClickListener(this)
                    )
                )
            }
        }
    }

    /**
     * Names of the query parameters that addPreItems appends to the netflix_tariff_change_url
     * template.
     */
    companion object {
        const val QUERY_PARAM_SUBSCRIPTION = "subscription"
        const val QUERY_PARAM_SELECT_TARIFF = "selectTariff"
    }
}
