/*
 * Shows the benefit items in a list inside a fragment: on view creation it preloads middleware
 * services, asks the injected provider for the items, then gives them to the list adapter and may
 * scroll to a section named in the activity's intent. Loading and showing run in that order inside
 * one coroutine, and the list waits in a field between the two steps, so showing uses whatever the
 * last load left there. A middleware error during loading is logged and shown as an error screen
 * whose main button runs both steps again. The three tracking methods send click and display
 * events to analytics, each with the content category "service".
 */
package at.galvevio.android.meina1.ui.benefits

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.BenefitsService
import at.galvevio.android.meina1.mwc.service.MobilpointsService
import at.galvevio.android.meina1.mwc.service.OfferService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.util.gone
import databinding.FragmentMyBenefitsBinding
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.koin.android.ext.android.inject

/** The name the benefit list's adapters and view holders use. */
typealias BenefitsFragment = MyBenefitsFragment

/**
 * The annotation names three service classes, and loadData calls preloadServicesMainProduct on
 * this class before it reads the provider.
 */
@PreloadServices(
    serviceClasses = [OfferService::class, BenefitsService::class, MobilpointsService::class]
)
class MyBenefitsFragment : ErrorScreenFragment(), BenefitsItemMarker {
    /**
     * The adapter is built once for the fragment's whole life and gets the fragment for all three
     * arguments; it is attached to the RecyclerView only in updateBenefitsList.
     */
    private val adapter = BenefitsListAdapter(this, this, this)

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * work that runs after the view is gone touches nothing.
     */
    var binding: FragmentMyBenefitsBinding? = null

    /**
     * The injection is lazy, so the provider is first resolved when loadData reads provider.value.
     */
    private val provider = inject<MyBenefitsProvider>()

    /**
     * Starts empty, and a failed load leaves it unchanged, so updateBenefitsList then submits the
     * empty or earlier list.
     */
    private var benefits: List<BenefitsListItem> = ArrayList()

    /**
     * True by default, and isMainPage only reads and writes this field.
     */
    private var mainPage = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override var isMainPage: Boolean
        get() = mainPage
        set(isMain) {
            mainPage = isMain
        }

    override fun getTitle(context: Context?): String {
        return getString(R.string.benefits_title)
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.VORTEILE
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel("VORTEILE", "service page")
    }

    override fun getAnalyticsPage(): String {
        return "VORTEILE"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        serviceApplication = "vorteile",
        pageCategory = GA4PageCategory.PRIVATE,
        pageType = GA4PageType.SERVICE_PAGE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE
    )


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by the superclass is discarded; the inflated binding's root becomes
        // the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentMyBenefitsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here keeps the fragment from holding views that no longer exist.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = requireView()

        // Both listeners get the fragment so they can react to window insets and app bar
        // scrolling.
        ViewCompat.setOnApplyWindowInsetsListener(root, ToolbarInsetsListener(this))
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this))

        (findViewById(R.id.header_icon) as ImageView?)?.let {
            // If the header icon isn't found, the cast gives null and nothing is hidden.
            it.gone()
        }

        // The scope belongs to the view lifecycle, so if the view is destroyed during loading, the
        // coroutine is cancelled and the list is not updated.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
            updateBenefitsList()
        }
    }

    internal suspend fun loadData() {
        // Preloading sits outside the try, so its exceptions are not caught here.
        MyBenefitsFragment::class.preloadServicesMainProduct(middlewareContext)

        try {
            val components = provider.value
            benefits = components.getBenefitsItems()
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
            // The error screen is shown only if the view still exists when the load fails.
            view?.let {
                showErrorScreen(null, e, BenefitsActionListener(this))
            }
        }
    }

    internal fun updateBenefitsList() {
        // Skips all work when the fragment has no context, for example after it is detached.
        if (context != null) {
            adapter.submitList(benefits)
            binding?.recyclerView?.adapter = adapter
            val sectionToScroll = activity?.intent?.getStringExtra("BENEFITS_SCROLL_TO_SECTION")
            // The extra is removed once read, so a retry or a later update does not scroll again.
            activity?.intent?.removeExtra("BENEFITS_SCROLL_TO_SECTION")

            if (sectionToScroll != null) {
                // The index stays 0 when the extra matches none of the four titles. Example: if it
                // equals the shop product benefits title, the index of the first item with type 3
                // is used. If no item has that type, indexOfFirst returns -1 and that value is
                // passed on unchanged.
                var indexToScrollTo = DEFAULT_INDEX
                when {
                    sectionToScroll == getString(R.string.benefits_section_shop_product_benefits_title) -> {
                        indexToScrollTo = benefits.indexOfFirst { it.type == 3 }
                    }
                    sectionToScroll == getString(R.string.benefits_section_mobilpoints_title) -> {
                        indexToScrollTo = benefits.indexOfFirst { it.type == 0 }
                    }
                    sectionToScroll == getString(R.string.benefits_section_mobilshop_benefits_title) -> {
                        indexToScrollTo = benefits.indexOfFirst { it.type == 1 }
                    }
                    sectionToScroll == getString(R.string.benefits_section_coupon_benefits_title) -> {
                        indexToScrollTo = benefits.indexOfFirst { it.type == 6 }
                    }
                }
                // ScrollToChildTask runs 1000 ms later. scrollToPosition is also called right away with the same
                // index, and any throwable from either call is ignored.
                try {
                    binding?.recyclerView?.postDelayed(
                        ScrollToChildTask(this, indexToScrollTo),
                        1000
                    )
                    binding?.recyclerView?.scrollToPosition(
                        indexToScrollTo
                    )
                } catch (_: Throwable) {
                    //ignore
                }
            }
        }
    }

    /**
     * Sends "click_interaction" with the click text, click location and a fixed content category
     * through LabelHelper.checkLabelParams.
     */
    fun trackClick(clickText: String, clickLocation: String) {
        // The local copy of the analytics property is read once and then passed on.
        val analytics = analytics
        val arrayOfNotNull = arrayOf(
            AnalyticsStringParameter("click_text", clickText),
            AnalyticsStringParameter("click_location", clickLocation),
            AnalyticsStringParameter("content_category", "service")
        )
        LabelHelper.checkLabelParams(arrayOfNotNull, analytics, "click_interaction", "eventName")
    }

    /**
     * Sends "display_element" with the element text and element location.
     */
    fun trackItem(itemTitle: String, itemLocation: String) {
        val analytics = analytics
        val arrayOfNotNull = arrayOf(
            AnalyticsStringParameter("element_text", itemTitle),
            AnalyticsStringParameter("element_location", itemLocation),
            AnalyticsStringParameter("content_category", "service")
        )
        LabelHelper.checkLabelParams(arrayOfNotNull, analytics, "display_element", "eventName")
    }

    /**
     * Same event as trackItem, but with a fixed element type of "section" in place of a location.
     */
    fun trackSection(sectionTitle: String) {
        val analytics = analytics
        val arrayOfNotNull = arrayOf(
            AnalyticsStringParameter("element_text", sectionTitle),
            AnalyticsStringParameter("element_type", "section"),
            AnalyticsStringParameter("content_category", "service")
        )
        LabelHelper.checkLabelParams(arrayOfNotNull, analytics, "display_element", "eventName")
    }
}

/**
 * The error screen's main button: loads the benefits again and shows them, as on first display.
 */
suspend fun loadDataOnMainButtonClick(fragment: MyBenefitsFragment) {
    // Keeps the same order as onViewCreated. If loading fails again, the error screen is shown
    // again and the list shows what the field already held.
    fragment.loadData()
    fragment.updateBenefitsList()
}

/** The name fc callers use. */
typealias MyBenefitsProvider = at.galvevio.android.meina1.ui.benefits.BenefitsScreenComponent
