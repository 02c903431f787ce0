/*
 * Loads the fixed-line add-on options that can still be booked for one category and shows them in
 * an expandable list. onCreateView inflates the binding, and onViewCreated reads the category from
 * the arguments before it launches loadData. The category must be set first, because getModel
 * picks the provider call from it and the screen and analytics names also depend on it. updateUI
 * receives the loaded model, sets the empty or header layout, and creates the adapter on the first
 * bind or hands it the new items on a reload.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.FixedAvailableOptionModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.show2
import app.ui.binding.BarcodeFrontpageBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class AvailableOptionsFixedFragment : DetailPageServiceFragment<FixedAvailableOptionModel>() {

    private val fixedProvider: FixedOptionsProvider by inject()

    /**
     * Holds a value only between onCreateView and onDestroyView, so the non-null assertions in
     * updateUI depend on it running while the view exists.
     */
    private var binding: BarcodeFrontpageBinding? = null

    /**
     * Starts as ALL and is replaced from the fragment arguments in onViewCreated; ALL yields no
     * screen, no analytics page and a MiddlewareException from getModel.
     */
    var category = MyOptionsFixedCategory.ALL
    private var model: FixedAvailableOptionModel? = null
    /**
     * -1 means no remembered row; any other value is scrolled to after a bind whenever the list
     * has more than one item.
     */
    var expandedPosition = -1

    override fun getScreenIdentifier(): MeinA1Screen? = when (category) {
            MyOptionsFixedCategory.FIXED_INTERNET -> MeinA1Screen.FIXED_INTERNET
            MyOptionsFixedCategory.FIXED_TV -> MeinA1Screen.TV
            MyOptionsFixedCategory.FIXED_MEDIABOXES -> MeinA1Screen.MEDIABOXES
            MyOptionsFixedCategory.ALL -> null
        }

    override fun getAnalyticsPage(): String? = when (category) {
        MyOptionsFixedCategory.FIXED_INTERNET -> "FIXED_INTERNET_OPTIONS_AVAILABLE"
        MyOptionsFixedCategory.FIXED_TV -> "FIXED_TV_OPTIONS_AVAILABLE"
        MyOptionsFixedCategory.FIXED_MEDIABOXES -> null
        MyOptionsFixedCategory.ALL -> null
    }

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        GA4ContentCategory.SALES,
        GA4PageCategory.PRIVATE,
        null,
        GA4PageProductSubcategory.ADD_ON,
        GA4PageType.PRODUCT_LIST_PAGE,
        null,
        "add-ons",
        productAssociation = subscriberContext.isCurrentEligible()
    )

    override fun getGA4Screen() = ScreenTrackingModel("available add-ons", "product list page")

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): FixedAvailableOptionModel {
        return when (category) {
            MyOptionsFixedCategory.FIXED_INTERNET -> {
                fixedProvider.getAvailableOptions(MyOptionsFixedCategory.FIXED_INTERNET)
            }
            MyOptionsFixedCategory.FIXED_TV -> {
                fixedProvider.getAvailableOptions(MyOptionsFixedCategory.FIXED_TV)
            }
            else -> {
                throw MiddlewareException()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BarcodeFrontpageBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to ALL, which makes the following load fail in getModel.
        category = requireArguments().getSerializableCompat(
            "OPTION_CATEGORY_ARG", MyOptionsFixedCategory::class.java
        ) ?: MyOptionsFixedCategory.ALL
        // The view lifecycle scope cancels the load when the view is destroyed, before binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: FixedAvailableOptionModel) {
        this.model = model

        if (subscriberContext.isSimOnly()) {
            binding!!.subtitleText.setText(R.string.fixed_available_options_sim_only_msg)
        }

        // With no options, the list container serves as the empty view and the title is shown.
        // Otherwise the container becomes the list header, and it is cleared first so a reload
        // does not add it twice.
        if (model.availableOptions.isEmpty()) {
            binding!!.recyclerView.setEmptyView(binding!!.listContainer)
            binding!!.titleText.show2()
        } else {
            binding!!.recyclerView.clearHeaderView()
            binding!!.recyclerView.setHeaderView(binding!!.listContainer)
        }

        // On a reload the existing adapter is reused and only its items change. The listener and
        // the expand/collapse listener are set only on first creation, and that listener receives
        // the model from this first bind.
        var adapter = binding!!.recyclerView.adapter as? AvailableOptionAdapter
        if (adapter == null) {
            adapter = AvailableOptionAdapter(requireContext())
            adapter.listener = this@AvailableOptionsFixedFragment
            category.toString()
            adapter.items = model.availableOptions
            binding!!.recyclerView.adapter = adapter
            binding!!.recyclerView.setOnExpandCollapseListener(FixedOptionClickListener(model,this@AvailableOptionsFixedFragment))
        } else {
            adapter.items = model.availableOptions
        }

        // A single option always scrolls to position 0; with several, the remembered expanded row
        // is restored.
        if (adapter.items.size == 1) {
            binding!!.recyclerView.scrollToPositionDelayed(0);
        } else if (expandedPosition != -1) {
            binding!!.recyclerView.scrollToPositionDelayed(expandedPosition)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

    }
}
