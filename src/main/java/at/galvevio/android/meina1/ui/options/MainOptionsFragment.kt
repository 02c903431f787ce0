/*
 * Shows a subscriber's add-ons page as up to three rows (active, available and recommended
 * options), plus an empty-state view when none of them is visible. getModel picks a provider by
 * subscriber type and fills four flags from its fetch calls. It then returns the active options,
 * and updateUI reads those flags to show or hide each row, so getModel must run before updateUI.
 * The last model passed to updateUI is kept so that a recreated view redraws it without loading
 * again.
 */
package at.galvevio.android.meina1.ui.options

import viewclick.onClick
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.format.DurationFormatter
import app.ui.binding.ActiveOptionsBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isVisible
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainOptionsFragment : DetailPageServiceFragment<ActiveOptionsViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; updateUI dereferences it with !!, so it
     * must only run while the view exists.
     */
    internal var binding: ActiveOptionsBinding? = null
    /**
     * Returns the options provider for the current subscriber type inside getModel.
     */
    private val providerFactory: SubscriberProviderRouter by inject()
    /**
     * Supplies the monthly unit label shown next to the total amount of active options.
     */
    private val priceFormatter: DurationFormatter by inject()

    /**
     * Inflated without a parent on the first updateUI call and reused on later calls.
     */
    private var headerView: View? = null
    private var model: ActiveOptionsViewModel? = null
    /**
     * These flags are written by getModel and read by updateUI to decide which rows are visible.
     */
    private var hasRecommendedOptions: Boolean = false
    private var hasAvailableOptions: Boolean = false
    private var hasActiveOptions: Boolean = false
    /**
     * Copied from isOrderingEnabled; when true the recommended row stays hidden even if
     * recommendations exist.
     */
    private var isRecommendedHidden: Boolean = false

    override fun getAnalyticsPage(): String = "MOBILE_OPTIONS"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.SERVICE,
            GA4PageProductSubcategory.ADD_ON,
            GA4PageType.SERVICE_PAGE,
            null,
            "add-ons",
            subscriberContext.isCurrentEligible()
        )

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("add-ons overview", "service page")

    /**
     * Each fetch call runs before the active options are returned, so the flags already match the
     * returned model when it reaches updateUI.
     */
    override suspend fun getModel(): ActiveOptionsViewModel {
        val typeSubscriber = subscriberContext.getCurrentSubscriber().subscriberType()

        val viewModel = providerFactory
            .getProviderForType(typeSubscriber)

        hasAvailableOptions = viewModel.fetchAvailableOptionData()
        hasActiveOptions = viewModel.fetchMyOptions()
        isRecommendedHidden = viewModel.isOrderingEnabled()
        // Without an attached context nothing is requested and the flag stays false; a null
        // result, null options list or empty list also gives false.
        hasRecommendedOptions = context?.let {
            viewModel.getRecommendedOptions(
                it,
                subscriberContext.getCurrentSubscriber().subscriberType().toString()
            )?.options?.isNotEmpty()
        } ?: false

        return viewModel.getActiveOptions()
    }

    override fun getScreenIdentifier() = MeinA1Screen.OPTIONS

    override fun getTitle(context: Context?) = context?.getString(R.string.options_page_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation is called, but its returned view is ignored in favour of the
        // binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ActiveOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped; the cached model and headerView survive, which is what lets
        // onViewCreated redraw without reloading.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // model is only set by updateUI, so this redraws the last loaded model when the view is
        // recreated and loads it on first creation.
        viewLifecycleOwner.lifecycleScope.launch {
            model?.let {
                updateUI(it)
            } ?: loadData()
        }
    }

    override fun updateUI(model: ActiveOptionsViewModel) {
        this.model = model

        if(headerView == null){
            headerView = LayoutInflater.from(context).inflate(R.layout.product_header, null, false)
        }

        if (hasActiveOptions) {
            binding!!.productActiveOptions.show()
            // A null options list counts as zero items; with three options, 3 is passed both as
            // the plural quantity and as the format argument.
            val options = model.options ?: listOf()
            binding!!.productActiveOptions.setTitle(
                resources.getQuantityString(
                    R.plurals.options_package_with_label,
                    options.size,
                    options.size
                )
            )

            // The amount and monthly label are set only when a total is present; otherwise the
            // row's info text is not touched here.
            if (model.totalAmount != null) {
                (binding!!.productActiveOptions as TextListRowView).setInfoWithEuroStyle(model.totalAmount)
                val infoDescription =
                    priceFormatter.getPlural(DurationUnit.MONTHLY)
                (binding!!.productActiveOptions as TextListRowView).setInfoDescription(infoDescription)
            }

            binding!!.productActiveOptions.onClick(OptionsNavigationClickListener(this))

        } else {
            binding!!.productActiveOptions.gone()
        }

        if (hasAvailableOptions) {
            binding!!.productAvailableOptions.show()
            binding!!.productAvailableOptions.onClick(DetailNavigationClickListener(this))
        } else {
            binding!!.productAvailableOptions.gone()
        }

        if (hasRecommendedOptions && !isRecommendedHidden) {
            binding!!.productRecommendedOptions.show()
            binding!!.productRecommendedOptions.onClick(AnalyticsClickListener(this))
        } else {
            binding!!.productRecommendedOptions.gone()
        }

        // The empty-state view appears only when all three rows are gone, for example with no
        // active or available options and recommendations that are absent or hidden by ordering.
        if (!binding!!.productAvailableOptions.isVisible && !binding!!.productActiveOptions.isVisible && !binding!!.productRecommendedOptions.isVisible){
            binding!!.myOptionsEmpty.show()
        } else {
            binding!!.myOptionsEmpty.gone()
        }
    }

}
