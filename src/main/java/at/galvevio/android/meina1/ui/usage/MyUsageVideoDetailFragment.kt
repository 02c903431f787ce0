/*
 * Shows the video usage statistics for one month. onViewCreated copies the month and year
 * arguments into fields, and getModel passes them to a statistics provider that Koin resolves
 * lazily. updateUI then fills an expandable list with one group per resolution and writes the
 * formatted total. The binding and total view exist only between onCreateView and onDestroyView,
 * and updateUI needs both. The analytics overrides return fixed page and screen identifiers.
 */
package at.galvevio.android.meina1.ui.usage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.UsageDetailBinding
import app.format.PriceFormatter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.fixed.FixedVideoStatisticsProvider
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoDetailModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.MonthNames
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class MyUsageVideoDetailFragment : DetailPageServiceFragment<MyVideoDetailModel>() {
    /**
     * Koin resolves the provider on first use, not when the fragment is built. With SYNCHRONIZED,
     * concurrent first reads share a single instance.
     */
    private val modelService: Lazy<FixedVideoStatisticsProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FixedVideoStatisticsProvider>()
    }
    /**
     * This stays public because VideoResolutionAdapter formats each group header's total through
     * it.
     */
    val formatter: Lazy<PriceFormatter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PriceFormatter>()
    }

    /**
     * This holds the model from the latest updateUI call, and ExpandCollapseListener is built from
     * it.
     */
    private var model: MyVideoDetailModel? = null

    private var totalView: TextView? = null

    private var binding: UsageDetailBinding? = null

    /**
     * This stays 0 until onViewCreated copies the argument, and getModel passes it as the
     * query month.
     */
    private var month = 0

    /**
     * Like month, this stays 0 until onViewCreated copies the argument. A missing extra also
     * leaves 0.
     */
    private var year = 0


    override fun getAnalyticsPage(): String? {
        return "FIXED_TV_VIDEOTHEK_DETAILS"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.TV,
            GA4PageProductSubcategory.TV,
            GA4PageType.SERVICE_PAGE,
            GA4ProductCardName.MY_TV,
            null,
            subscriberContext.isCurrentBusiness()
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel(
            "video statistics details",
            "service page"
        )
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyVideoDetailModel {
        // The detail is asked for by year, then month.
        return modelService.value.getVideoStatisticDetail(year, month)
    }

    public override fun getScreenIdentifier() = MeinA1Screen.VIDEOTHEK_DETAILS

    override fun getTitle(context: Context?): String {
        // The title reads the arguments directly instead of the month and year fields, so it does
        // not depend on onViewCreated having run.
        val monthArg = arguments?.getInt("FIXED_USAGE_DETAIL_MONTH_ARG", 0) ?: 0
        val yearArg = arguments?.getInt("FIXED_USAGE_DETAIL_YEAR_ARG", 0) ?: 0
        return String.format(
            getString(R.string.usage_detail_title),
            if (monthArg == 0) "" else MonthNames.getMonthName(monthArg),
            yearArg.toString()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.usage_detail, container, false)

        // The binding wraps the inflated root. The total TextView is looked up separately by id
        // and may be null if the layout lacks it.
        binding = UsageDetailBinding.bind(rootView)
        totalView = rootView.findViewById(R.id.usage_detail_total)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and total view are dropped so the destroyed view is not held. updateUI
        // dereferences binding with !!, so it must not run after this.
        binding = null
        totalView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scope belongs to the view lifecycle, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            month = arguments?.getInt("FIXED_USAGE_DETAIL_MONTH_ARG", 0) ?: 0
            year = arguments?.getInt("FIXED_USAGE_DETAIL_YEAR_ARG", 0) ?: 0

            // getModel reads month and year, so the arguments must be stored before this call,
            // and a missing extra leaves 0. A null model skips updateUI.
            // A failed backend call shows the error screen.
            try {
                getModel()?.let { updateUI(it) }
            } catch (e: MiddlewareException) {
                // The analytics page name is passed so the error screen is tied to this page.
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }
    }

    override fun updateUI(model: MyVideoDetailModel) {
        this.model = model

        // The empty-list text is set only when there is an active subscriber. Otherwise the
        // layout's own text stays.
        if (subscriberContext.hasActiveSubscriber()) {
            binding!!.usageDetailEmptyMsg.setText(R.string.usage_detail_empty_msg)
        }

        var expandHeaderView = binding!!.ausklappbarHead

        // Header and footer are cleared before they are set, so a repeated updateUI call replaces
        // them instead of adding a second set.
        binding!!.addons.clearHeaderView()
        binding!!.addons.setHeaderView(expandHeaderView)

        binding!!.addons.clearFooterView()
        binding!!.addons.setFooterView(binding!!.ausklappbarFooter)

        // Each call builds a new adapter over the model's resolutions, and each resolution becomes
        // one expandable group.
        val adapter = VideoResolutionAdapter(this, context)
        adapter.items = this.model!!.resolutions
        binding!!.addons.setAdapter(adapter)

        // avoid nested scrolling
        binding!!.addons.setNestedScrollingEnabled(false)

        // set listener to receive expanded / collapsed events
        binding!!.addons.setOnExpandCollapseListener(
            ExpandCollapseListener(
                this.model!!, this
            )
        )

        // The formatted total goes into the usage_detail_total string. If the layout has no total
        // view, this step is skipped.
        if (totalView != null) {
            totalView!!.text = String.format(getString(R.string.usage_detail_total), this.model!!.totalFormatted)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
