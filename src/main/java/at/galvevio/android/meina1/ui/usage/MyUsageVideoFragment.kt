/*
 * Shows a detail page with one row per video statistic entry, each with heading, type name, price
 * and a plural watch count. getModel loads the header cards, reads the detail-access flag and then
 * fetches the statistics. updateUI reads the screenDoc and hasDetailAccess values left by that
 * load, so getModel has to run before it. onCreateView creates the binding that updateUI
 * dereferences with !!, and onDestroyView clears it again. Rows get a tap handler and a visible
 * arrow only when detail access is enabled.
 */
package at.galvevio.android.meina1.ui.usage

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.providers.fixed.FixedVideoStatisticsProvider
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoStatisticsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.ServiceClueView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.MultiTextBinding
import binding.PageModelSource
import clicks.onClick
import app.format.PriceFormatter
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import java.math.BigDecimal
import kotlinx.coroutines.launch

class MyUsageVideoFragment : DetailPageServiceFragment<MyVideoStatisticsModel>() {

    override fun getGA4Screen(): ScreenTrackingModel
    {
        return ScreenTrackingModel("video statistics overview", "service page")
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams
    {
        // The last argument is read from subscriberContext each time this is called, so it
        // reflects the subscriber current at that moment.
        return DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.TV,
            GA4PageProductSubcategory.TV,
            GA4PageType.SERVICE_PAGE,
            GA4ProductCardName.MY_TV,
            null,
            subscriberContext.isCurrentEligible())
    }

    override fun getAnalyticsPage(): String
    {
        return "FIXED_TV_VIDEOTHEK"
    }

    /**
     * The provider is created on first access under a lock and then reused for every later load.
     */
    private val fixedUsageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FixedVideoStatisticsProvider() }

    /**
     * Stays false until getModel sets it, so rows built before that show no arrow and take no
     * taps.
     */
    private var hasDetailAccess = false

    private val cardRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CardsForScreenProvider() }
    /**
     * Stays null when the card load fails on the first load, and updateUI then leaves the info
     * view untouched.
     */
    private var screenDoc : ScreenDoc? = null

    private var model: MyVideoStatisticsModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView; updateUI uses !! on it, so calling
     * updateUI outside that window throws NullPointerException.
     */
    private var binding: PageModelSource? = null

    private val priceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PriceFormatter() }

    override fun getScreenIdentifier(): MeinA1Screen
    {
        return MeinA1Screen.VIDEOTHEK
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyVideoStatisticsModel
    {
        // Header cards are loaded first, and their failure is swallowed so the statistics below
        // still load.
        loadHeaderData()
        // Re-evaluated on every getModel call, so a reload picks up a changed sub-service state.
        hasDetailAccess = middlewareContext.isSubServiceEnabledForFallback(FixedUsageService::class.java, "FXDUSG-DTL-VIDEO")
        // A MiddlewareException from here is not caught and propagates to the caller, unlike the
        // header load.
        return fixedUsageRepository.getVideoStatistics()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_usage_video, container, false)

        // every one of these views has to be present in the inflated layout
        requireChild(view, R.id.privacy_sdk_scroll_view) as RelativeLayout
        requireChild(view, R.id.detail_toolbar) as DetailPageToolbar
        requireChild(view, R.id.error_view) as ErrorScreenView
        requireChild(view, R.id.loading_layout) as RelativeLayout
        requireChild(view, R.id.margin_spacer) as Space
        val containerEntriesView = requireChild(view, R.id.container_entries_view) as LinearLayout
        val infoView = requireChild(view, R.id.info_view) as ServiceClueView
        val explanationTextView = requireChild(view, R.id.explanation_text_view) as TextView
        requireChild(view, R.id.usage_video_content) as LinearLayout

        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = PageModelSource(
                root,
                containerEntriesView,
                infoView,
                explanationTextView)
        return root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropping the reference means the fragment holds no views of the destroyed hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    suspend fun loadHeaderData()
    {
        try
        {
            // Two positions are requested, but updateUI only reads the page-start card.
            screenDoc = cardRepository.getCards(MeinA1Screen.VIDEOTHEK, arrayOf(CardsForScreenPosition.HEADER, CardsForScreenPosition.FIXED_VIDEOTHEKOVERVIEW_PAGESTART))
        }
        catch (ex: MiddlewareException)
        {
            // On failure screenDoc keeps its previous value, which is null on the first load.
            ex.printStackTrace()
        }
    }

    override fun updateUI(model: MyVideoStatisticsModel)
    {
        this.model = model

        // The local copy allows a smart cast to non-null inside the block.
        val screenDoc = this.screenDoc
        if (screenDoc != null)
        {
            val position = CardsForScreenPosition.FIXED_VIDEOTHEKOVERVIEW_PAGESTART
            val cardForPosition = screenDoc.getCardForPosition(position)
            if (!isDetached)
            {
                val serviceClueView = binding!!.infoView
                val screen = MeinA1Screen.VIDEOTHEK
                val style = ServiceClueView.Style.LEGACY
                serviceClueView.cardModel = cardForPosition
                serviceClueView.applyStyle(style)
                // The style is applied before the card model, and the same style is passed again
                // here.
                serviceClueView.applyCardModel(cardForPosition, screen, position, style)
                serviceClueView.screen = screen
                serviceClueView.position = position
            }
        }

        // Rows from a previous updateUI are cleared so that repeated updates do not duplicate
        // entries.
        binding!!.containerEntriesView.removeAllViews()

        if(subscriberContext.isCurrentBusiness())
        {
            // Only business subscribers get this text; for everyone else the text from the layout
            // stays.
            binding!!.explanationTextView.setText(R.string.c_services_usage_video_explanation_cind)
        }

        for (statistic in model.statistics)
        {
            // With a null parent the layout_ attributes of the item root are ignored, so addView
            // later gives the row default LinearLayout params.
            val usageEntryView = layoutInflater.inflate(R.layout.list_item_usage, null, false)
            val priceView = requireChild(usageEntryView, R.id.abo_price_text_view) as TextView
            val runtimeView = requireChild(usageEntryView, R.id.abo_runtime_text_view) as TextView
            val typeView = requireChild(usageEntryView, R.id.abo_type_text_view) as TextView
            val arrowView = requireChild(usageEntryView, R.id.details_button) as ImageView
            val watchCountView = requireChild(usageEntryView, R.id.watch_count_view) as TextView
            val root = usageEntryView as LinearLayout
            MultiTextBinding(
                root,
                priceView,
                runtimeView,
                typeView,
                arrowView,
                watchCountView)

            val entry = statistic
            val serviceTypeName = entry.typeName
            // A missing price is shown as zero instead of leaving the field blank.
            val servicePriceSubscription = entry.price ?: BigDecimal.ZERO
            val watchCount = entry.watchCount

            runtimeView.text = entry.heading.toString()
            typeView.text = serviceTypeName

            // watchCount is passed twice, once to choose the plural form and once as the format
            // argument, so for example 1 selects the singular form and fills in 1.
            watchCountView.text = resources.getQuantityString(R.plurals.c_services_usage_video_watch_count, watchCount, watchCount)
            priceView.text = priceFormatter.format(servicePriceSubscription, FormatStyle.EURO, "")

            this.binding!!.containerEntriesView.addView(root)

            if (hasDetailAccess)
            {
                arrowView.show()
                // Each row's handler captures that row's own statistic, so the detail shows the
                // month that was tapped.
                root.setOnClickListener(UsageDetailClickListener(statistic, this))
            }
            else
            {
                // gone() removes the arrow's space from the layout, and since no listener is set
                // the row does not react to taps.
                arrowView.gone()
            }
        }
    }

    // Finds a view inside the given layout; a missing view makes the layout unusable.
    private fun requireChild(parent: View, id: Int): View
    {
        // findChildViewById returns null for a missing id, and the exception message names that
        // resource so the broken layout can be found.
        return ViewBindings.findChildViewById<View>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    companion object
    {
        const val DEFAULT_INDEX = 0
    }
}
