/*
 * Shows the monthly internet usage overview: an average, a bar chart of all months and one row per
 * month. getModel loads the statistics, and updateUI keeps them in statistics before building the
 * list, because onBarClicked and openDetail read that field later. Tapping a bar opens a
 * MyUsageInternetDetailFragment with the whole statistics model and the chosen id. Month rows get
 * an InternetStatisticClickListener only when their usage is above zero, and bars of months with
 * no usage are refused as well.
 */
package at.galvevio.android.meina1.ui.usage

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import list.ListItem
import app.list.BaseListItem
import app.subscription.SubscriberContext
import app.list.ListStatisticItem
import app.tariff.BundleUtils
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetStatisticsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.getFragmentDrawable
import kotlinx.coroutines.launch
import statistics.BarClickCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class MyUsageInternetFragment : DetailPageServiceFragment<MyInternetStatisticsModel>(), BarClickCallback {

    private var binding : MainScreenBinding? = null
    /**
     * Null until the first updateUI. Before then, onBarClicked skips the usage check and
     * openDetail passes a null model.
     */
    private var statistics: MyInternetStatisticsModel? = null

    override fun getAnalyticsPage(): String = "FIXED_INTERNET_USAGE"

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("internet usage", "service page")

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
            val subscriber = subscriberContext.currentSubscriber
            // Only FIXED_KOMBI picks the combined subcategory and card name.
            val isKombi = SubscriberContext.toExactType(subscriber) === ExactSubscriberType.FIXED_KOMBI

            val pageType = GA4PageType.SERVICE_PAGE
            val contentCategory = GA4ContentCategory.SERVICE
            val pageProductCategory = GA4PageProductCategory.BBI
            val pageProductSubcategory = if (isKombi) GA4PageProductSubcategory.KOMBI else GA4PageProductSubcategory.BBI

            val pageCategory = GA4PageCategory.PRIVATE

            val cardName = if (isKombi) GA4ProductCardName.MY_KOMBI else GA4ProductCardName.MY_INTERNET

            val isEligible = subscriberContext.isCurrentEligible()
            return DefaultAnalyticsParams(contentCategory, pageCategory, pageProductCategory,
                pageProductSubcategory, pageType, cardName, null, isEligible)
        }

    private val adapter = ItemListAdapter()
    private val items = arrayListOf<BaseListItem>()

    /**
     * The provider comes from UsageFixedDataProvider(this) and is resolved once, on first access,
     * under a lock.
     */
    private val modelProvider: MyInternetUsageProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UsageFixedDataProvider(this))

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.INTERNET_USAGE

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyInternetStatisticsModel {
        // Sub-service check before loading; its result is not used
        middlewareContext.isSubServiceEnabledForFallback(FixedUsageService::class.java, "FXDUSG-DTL-DATA")
        // Returns the usage of every month; updateUI stores the result for the bar and row
        // handlers.
        return modelProvider.getInternetUsages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, since the fragment itself may outlive it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load runs in the view lifecycle scope and is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun onBarClicked(id: String?) {
        // Unlike on the detail page, an empty id passes this check.
        if (id == null) return
        val mmList = statistics?.usages
        if (mmList != null) {
            for (mm in mmList) {
                // Same rule as for the rows: a month with usage <= 0 opens nothing.
                if (mm.statisticModel?.id == id && mm.usage <= 0) return
            }
        }
        openDetail(id)
    }

    fun openDetail(id : String) {
        val detail = MyUsageInternetDetailFragment()
        // The keys must match the ones MyUsageInternetDetailFragment reads in onCreateView. The
        // whole statistics model goes along, so the detail page can draw the chart and find month
        // and year without loading the overview again.
        detail.arguments = BundleUtils.createBundle(
            "FIXED_USAGE_DETAIL_STATISTICS" to statistics,
            "FIXED_USAGE_DETAIL_STATISTIC_ID" to id)

        // The detail page is shown through contentManager.
        contentManager.showFragment(detail)
    }

    override fun updateUI(model: MyInternetStatisticsModel) {
        items.clear()
        // Stored before the rows are built, so later clicks see the current months.
        statistics = model
        val averageUsageListItem = ListItem(ListItemType.TIP,
            getString(R.string.service_dataUsage_usageByMonth_title),
            getString(R.string.service_dataUsage_roaming),
            model.averageUsageFormatted, showAsLink = false )
        items.add(averageUsageListItem)

        // Entries without a statisticModel are left out of the chart but still get a row below.
        val statisticModels = model.usages.mapNotNullTo(arrayListOf()) { it.statisticModel }
        // No bar is preselected on the overview.
        val item = ListStatisticItem(statisticModels, null, this)
        items.add(item)

        for (i in model.usages) {
            val icon : Drawable? = getFragmentDrawable(R.drawable.ic_data_usage)
            val subtitle = getString(R.string.service_dataUsage_usageDetail_title,
                i.monthFormatted, i.year.toString())
            val leftLabel = i.usageFormatted
            // Months with usage <= 0 get no listener, so their rows are not clickable; for
            // example, a usage of 0 gives null here.
            val link = if (i.usage <= 0) null else InternetStatisticClickListener(this, i)
            val item = ListItem(title = subtitle,
                rightLabel = leftLabel,
                leftIcon = icon, onClickListener = link)
            items.add(item)
        }

        binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding!!.list.setPadding(0, 0, 0, 0)
        // The same items instance is submitted on every update, after it has been cleared and
        // refilled.
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }

    companion object {
        const val MAX_ITEMS = 0
    }

}
