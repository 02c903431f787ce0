/*
 * Shows the internet usage of one month: a total, the monthly bar chart with the chosen month
 * marked, and one row per entry in the loaded detail data. onCreateView reads the monthly
 * statistics and the chosen statistic id under the same keys that
 * MyUsageInternetFragment.openDetail writes, and derives month and year from them; getModel then
 * asks the provider for that month and year. A bar click changes the chosen id, recomputes month
 * and year and starts a new load, and updateUI rebuilds the whole list each time. The statistics
 * are only read once, in onCreateView; later loads change only the detail.
 */
package at.galvevio.android.meina1.ui.usage

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import list.ListItem
import app.list.BaseListItem
import app.subscription.SubscriberContext
import app.list.ListStatisticItem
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
import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetDetailModel
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetStatisticsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.MonthNames
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.launch
import statistics.BarClickCallback

class MyUsageInternetDetailFragment : DetailPageServiceFragment<MyInternetDetailModel>(), BarClickCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws if it is used
     * outside that window.
     */
    private var binding : MainScreenBinding? = null

    private var statistics: MyInternetStatisticsModel? = null
    private var detailModel: MyInternetDetailModel? = null

    /**
     * Month and year of the selected statistic; both stay 0 when no statistic matches statisticId,
     * and getModel and getTitle use them as they are.
     */
    private var year = 0
    private var month = 0
    /**
     * Id of the selected bar, first taken from the extras and later replaced by onBarClicked.
     */
    private var statisticId: String? = null

    override fun getAnalyticsPage(): String = "FIXED_INTERNET_USAGE_DETAIL"

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("internet usage details", "service page")

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
            val subscriber = subscriberContext.currentSubscriber
            // Identity comparison on the enum value: only FIXED_KOMBI switches the subcategory and
            // card name to the combined variants, and every other type gets BBI and MY_INTERNET.
            val isKombi = SubscriberContext.toExactType(subscriber) === ExactSubscriberType.FIXED_KOMBI

            val pageType = GA4PageType.SERVICE_PAGE
            val contentCategory = GA4ContentCategory.SERVICE
            val pageProductCategory = GA4PageProductCategory.BBI
            val pageProductSubcategory = if (isKombi) GA4PageProductSubcategory.KOMBI else GA4PageProductSubcategory.BBI

            val pageCategory = GA4PageCategory.PRIVATE

            val cardName = if (isKombi) GA4ProductCardName.MY_KOMBI else GA4ProductCardName.MY_INTERNET

            val isEligible = subscriberContext.isCurrentEligible()
            // The seventh argument is passed as null.
            return DefaultAnalyticsParams(contentCategory, pageCategory, pageProductCategory,
                pageProductSubcategory, pageType, cardName, null, isEligible)
        }

    private val adapter = ItemListAdapter()
    private val items = arrayListOf<BaseListItem>()

    /**
     * The UsageFixedProvider object is built along with the fragment and serves as the lazy
     * initializer, which runs once, on first access, under the lazy lock.
     */
    private val modelProvider: MyInternetUsageProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UsageFixedProvider(this))

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.INTERNET_USAGE_DETAILS

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyInternetDetailModel {
        // Uses whatever year and month updateMonthYear last set; when nothing matched, the request
        // goes out with 0 and 0.
        return modelProvider.getInternetUsageDetail(year, month)
    }

    override fun getTitle(context: Context?) : String {
        // A month of 0 fills the month slot with an empty string, so with no match the format gets
        // "" and "0" as its two arguments.
        return String.format(getString(R.string.service_dataUsage_usageDetail_title),
            if (month == 0) "" else MonthNames.getMonthName(month), year.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = MainScreenBinding.inflate(inflater, container)
        // Reads the two keys that MyUsageInternetFragment.openDetail puts into the fragment
        // arguments. Month and year must be derived here, before any load reads them.
        statistics = intent.getSerializableExtraCompat("FIXED_USAGE_DETAIL_STATISTICS",
            MyInternetStatisticsModel::class.java)
        statisticId = intent.getStringExtra("FIXED_USAGE_DETAIL_STATISTIC_ID")
        updateMonthYear()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    // Takes month and year from the statistic selected by statisticId, 0 if there is none
    fun updateMonthYear() {
        // The first usage whose statistic id equals statisticId wins. With a null statisticId, an
        // entry without a statisticModel or id also matches.
        val statisticModel = statistics?.usages?.firstOrNull { it.statisticModel?.id == statisticId }
        month = statisticModel?.month ?: 0
        year = statisticModel?.year ?: 0
    }

    override fun onBarClicked(id: String?) {
        // Null and empty ids are ignored.
        if (id.isNullOrEmpty()) return

        val mmList = statistics?.usages
        if (mmList != null) {
            for (mm in mmList) {
                // A bar with zero or negative usage cannot be selected. Any entry with that id and
                // usage <= 0 ends the click, even if another entry shares the id.
                if (mm.statisticModel?.id == id && mm.usage <= 0) return
            }
        }
        statisticId = id
        updateMonthYear()
        // Month and year are already updated, so the new load and the title follow the clicked
        // bar.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: MyInternetDetailModel) {
        detailModel = model
        // The list is rebuilt from scratch on every load, so rows from the previous month never
        // remain.
        items.clear()
        val header = ListItem(ListItemType.TIP,
            getString(R.string.service_dataUsage_total),
            getString(R.string.service_dataUsage_roaming),
            model.totalFormatted, showAsLink = false )
        items.add(header)

        // The chart appears only when the statistics from the extras hold at least one non-null
        // statisticModel; statisticId marks the selected bar.
        val statisticModels = statistics?.usages?.mapNotNullTo(arrayListOf()) { it.statisticModel }
        if (statisticModels != null && statisticModels.isNotEmpty()) {
            val item = ListStatisticItem(statisticModels, statisticId, this)
            items.add(item)
        }
        val dataUsages = model.dataUsages
        // With rows, the empty-state container is hidden. With null or empty dataUsages, the
        // header and chart still show, together with the no-data message and icon.
        if (!dataUsages.isNullOrEmpty()) {
            binding!!.container.gone()
            for (i in dataUsages) {
                val subtitle = getString(R.string.service_dataUsage_usageDetail_usage,
                    i.download, i.upload)
                // A null date becomes an empty title.
                val item = ListItem(title = i.dateFormatted.orEmpty(), subtitle = subtitle, rightLabel = i.sumFormatted)
                items.add(item)
            }
        }
        else {
            binding!!.title.text = getString(R.string.service_dataUsage_usageDetail_noData)
            binding!!.icon.setImageDrawable(getFragmentDrawable(R.drawable.ic_mail))
            binding!!.container.show2()
        }

        // Layout manager and padding are set again on every update, before the list is handed to
        // the adapter.
        binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding!!.list.setPadding(0, 0, 0, 0)
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }

}
