/*
 * Shows the active add-on options of fixed-line products for one category in an expandable list.
 * onViewCreated first reads the category from the arguments, then starts a view-scoped coroutine.
 * That coroutine calls getModel, which records whether the available-options sub-service is
 * enabled and loads the active options, and then updateUI. updateUI sets the texts, fills the list
 * through populateList and shows or hides the available-options button. The binding exists only
 * between onCreateView and onDestroyView, so every binding!! access relies on running inside that
 * window.
 */
package at.galvevio.android.meina1.ui.options

import extensions.onClick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.ActiveOptionsFixedBinding
import kotlinx.coroutines.launch
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class ActiveOptionsFixedFragment : DetailPageServiceFragment<MyProductsModel>() {
    private var binding: ActiveOptionsFixedBinding? = null
    private var products: MyProductsModel? = null
    private var hasAvailableOptions = false
    /**
     * Created on first use with synchronized initialization, so the provider is built only when
     * getModel first runs.
     */
    private val optionsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FixedProviderLazy(this))

    /**
     * Starts as ALL and is replaced in onViewCreated from the arguments before any data is loaded.
     */
    var category = MyOptionsFixedCategory.ALL

    /**
     * ALL has no page name and yields null. This value is also passed to the error screen.
     */
    override fun getAnalyticsPage() = when (category) {
        MyOptionsFixedCategory.FIXED_INTERNET -> "FIXED_INTERNET_OPTIONS"
        MyOptionsFixedCategory.FIXED_TV -> "FIXED_TV_OPTIONS"
        MyOptionsFixedCategory.FIXED_MEDIABOXES -> "FIXED_TV_MEDIABOXES"
        MyOptionsFixedCategory.ALL -> null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.SERVICE,
            GA4PageProductSubcategory.ADD_ON,
            GA4PageType.SERVICE_PAGE,
            null,
            "add-ons",
            subscriberContext.isLoggedIn())
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("add-ons overview", "service page")
    }

    /**
     * Has a side effect: it sets hasAvailableOptions before loading, and updateUI later reads that
     * flag to decide whether the button appears. This call must therefore come before updateUI.
     */
    override suspend fun getModel(): MyProductsModel {
        hasAvailableOptions =
            middlewareContext.isSubServiceEnabledForFallback(FixedProductService::class.java,
                "FXDPROD-AVL")
        return optionsProvider.getActiveOptions(category)
    }

    /**
     * Mirrors getAnalyticsPage: the three concrete categories map to a screen, and ALL maps to
     * null.
     */
    override fun getScreenIdentifier() = when (category) {
        MyOptionsFixedCategory.FIXED_INTERNET -> MeinA1Screen.FIXED_INTERNET
        MyOptionsFixedCategory.FIXED_TV -> MeinA1Screen.TV
        MyOptionsFixedCategory.FIXED_MEDIABOXES -> MeinA1Screen.MEDIABOXES
        MyOptionsFixedCategory.ALL -> null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is kept in a field so that the other methods can reach the views until
        // onDestroyView clears it.
        return ActiveOptionsFixedBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // A missing argument, or one of another type, falls back to ALL. This must happen before
        // the launch below, because getModel and the error path both read category.
        category = arguments.getSerializableCompat("OPTION_CATEGORY_ARG", MyOptionsFixedCategory::class.java)
            ?: MyOptionsFixedCategory.ALL

        // The coroutine is bound to the view lifecycle, so it is cancelled when the view is
        // destroyed. Only a MiddlewareException leads to the error screen.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                getModel()?.let { updateUI(it) }
            } catch (e: MiddlewareException) {
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }
    }

    /**
     * Flattens the options of all products, in product order, into one list. For example, products
     * with 2 and 3 options give 5 rows.
     */
    fun populateList(products: MyProductsModel) {
        val productOptions = mutableListOf<MyOptionModel>().apply {
            products.products.forEach { addAll(it.options) }
        }

        // With no options, the header serves as the list's empty view and the empty text is shown.
        // Otherwise the empty text is hidden and the header is set again as a header.
        if (productOptions.isEmpty()) {
            binding!!.activeOptionsFixedList.setEmptyView(binding!!.activeOptionsFixedHeader)
            binding!!.activeOptionsFixedEmpty.show()
        } else {
            binding!!.activeOptionsFixedEmpty.gone()
            binding!!.activeOptionsFixedList.clearHeaderView()
            binding!!.activeOptionsFixedList.setHeaderView(binding!!.activeOptionsFixedHeader)
        }

        // The adapter is created only on the first call. Later calls replace the items and the
        // expand listener.
        var adapter = binding!!.activeOptionsFixedList.expandableListAdapter as? OptionListAdapter
        if (adapter == null) {
            adapter = OptionListAdapter(requireContext())
            category.toString()
            adapter.items = productOptions.toList()
            binding!!.activeOptionsFixedList.setAdapter(adapter)
            // The listener receives its own ArrayList copy of the options, separate from the
            // adapter's copy made by toList.
            binding!!.activeOptionsFixedList.onExpandCollapseListener = OptionItemClickListener(ArrayList(productOptions), this)
        } else {
            adapter.items = productOptions.toList()
            binding!!.activeOptionsFixedList.onExpandCollapseListener = OptionItemClickListener(ArrayList(productOptions), this)
        }

        // Only when exactly one option exists is the list scrolled to its first row.
        if (adapter.items.size == 1) {
            binding!!.activeOptionsFixedList.scrollToPositionDelayed(DEFAULT_POSITION)
        }
    }

    /**
     * Stores the model, then adjusts the texts before filling the list. Only the TV and internet
     * categories change the order text; other categories keep the layout's text.
     */
    override fun updateUI(model: MyProductsModel) {
        products = model

        if (subscriberContext.isTvCustomer()) {
            binding!!.activeOptionsFixedNoOptionsText.setText(R.string.tv_no_active_options)
        }

        // A MiddlewareException raised here is only printed, so it does not lead to the error
        // screen that onViewCreated shows for load failures.
        try {
            if (category == MyOptionsFixedCategory.FIXED_TV) {
                binding!!.activeOptionsFixedOrderText.setText(R.string.tv_order_options_text)
            } else if (category == MyOptionsFixedCategory.FIXED_INTERNET) {
                binding!!.activeOptionsFixedOrderText.setText(R.string.internet_order_options_text)
            }
            populateList(model)

            // The button is wired and shown only when getModel found the sub-service enabled.
            if (hasAvailableOptions) {
                binding!!.activeOptionsAvailableOptionsButton.onClick(CategoryClickListener(this))
                binding!!.activeOptionsAvailableOptionsButton.show()
            } else {
                binding!!.activeOptionsAvailableOptionsButton.gone()
            }
        } catch (e: MiddlewareException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Index of the first row, used when the list holds a single option.
         */
        private const val DEFAULT_POSITION = 0
    }
}
