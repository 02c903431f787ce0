/*
 * Lists the TV add-on options that can still be booked as an expandable list, and describes the
 * page for analytics. onViewCreated reads the subscription id argument and then starts loading.
 * getModel fetches the options through the lazily resolved provider, and updateUI fills or
 * refreshes the list. The binding exists only between onCreateView and onDestroyView, so updateUI
 * must run while the view exists.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.ExpandableListBinding
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.model.AvailableOptionsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.show
import billableuser.BillableUserSubscriber
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import fixed.FixedSubscriber

class AvailableOptionsXploreTvFragment : DetailPageServiceFragment<AvailableOptionsModel>() {
    /**
     * Koin resolves this on first use, and the synchronized lazy takes a single instance even
     * under concurrent access.
     */
    private val billableUserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OneTvProductManagementProvider>()
    }
    /**
     * onViewCreated fills this from TSID_ARG, and it stays empty if the argument is absent.
     * getModel reads it only for fixed-line subscribers.
     */
    private var defaultSubscriptionId = ""
    private var model: AvailableOptionsModel? = null
    private var binding: ExpandableListBinding? = null
    /**
     * This is the index to scroll back to after a refresh, where -1 means none. It is only read
     * when the list does not hold exactly one item.
     */
    var selectedPosition: Int = -1

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): AvailableOptionsModel {
        // Billable users send their technical subscription id, or an empty string if details or
        // the id are missing; fixed-line subscribers send the TSID_ARG id, all others an empty string.
        val tsId = when (subscriberContext.getCurrentSubscriber()) {
            is BillableUserSubscriber -> (subscriberContext.getCurrentSubscriber() as? BillableUserSubscriber)?.technicalSubscriptionId
                    ?: ""
            is FixedSubscriber -> defaultSubscriptionId
            else -> ""
        }
        return billableUserRepository.getAvalableOneTvOptions(tsId)
    }

    override fun getAnalyticsPage() = "XPLORE_TV_AVAILABLE_OPTIONS"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SALES,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
            pageType = GA4PageType.PRODUCT_LIST_PAGE,
            productAssociation = subscriberContext.isSubscriber(),
            serviceApplication = "add-ons"
    )

    override fun getScreenIdentifier() = MeinA1Screen.TV

    override fun getGA4Screen() = ScreenTrackingModel("available add-ons", "product list page")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The result of super.onCreateView is discarded, and the fragment's view is this binding's
        // root.
        binding = ExpandableListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The destroyed view is released here. updateUI dereferences the binding with !!, so it
        // must not run after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is set before loading is launched, so getModel sees it.
        defaultSubscriptionId = arguments?.getString("TSID_ARG") ?: ""

        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: AvailableOptionsModel) {
        this.model = model
        val options = model.availableOptions ?: ArrayList()

        // With no options, the empty-state view is shown and the header is untouched. Otherwise
        // the header is cleared and set to listContainer on every update.
        if (options.isEmpty()) {
            binding!!.availableOptionsFixedEmpty.show()
        } else {
            binding!!.recyclerView.clearHeaderView()
            binding!!.recyclerView.setHeaderView(binding!!.listContainer)
        }

        var adapter = binding!!.recyclerView.adapter as AvailableOptionsAdapter?
        if (adapter == null) {
            adapter = AvailableOptionsAdapter(requireContext())
            adapter.itemListener = this
            adapter.items = options
            binding!!.recyclerView.adapter = adapter
            binding!!.recyclerView.isNestedScrollingEnabled = false
            binding!!.recyclerView.setOnExpandCollapseListener(ActiveOptionClickListener(options, this))
        } else {
            adapter.items = options
        }

        // For example, one option scrolls to DEFAULT_POSITION 0. Three options with
        // selectedPosition 2 scroll to 2, and with -1 nothing scrolls.
        if (adapter.items.size == 1) {
            binding!!.recyclerView.scrollToPositionDelayed(DEFAULT_POSITION)
        } else {
            if (selectedPosition != -1) {
                binding!!.recyclerView.scrollToPositionDelayed(selectedPosition)
            }
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
