/*
 * Builds the support screen: a horizontally paged strip of help cards, a list of help categories
 * below it, and a collapsing toolbar. onCreateView binds the layout, and onViewCreated wires
 * search, the background, the toolbar offset and card snapping. It then runs loadData in the
 * view's lifecycle scope, which preloads services, renders categories and then calls loadCards.
 * The binding exists only between onCreateView and onDestroyView, so code that runs after a
 * suspension checks view before touching it. Helper listeners and the adapter receive the fragment
 * itself and use its internal members.
 */
package at.galvevio.android.meina1.ui.support

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.SupportProvider
import at.galvevio.android.meina1.providers.common.model.support.Category
import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.help.HelpSearchActivity
import at.galvevio.android.meina1.ui.widget.list.IconListRowView
import at.galvevio.android.meina1.util.AppResources
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import com.rd.animation.type.AnimationType
import databinding.SupportBinding
import extensions.click
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * loadData calls preloadServicesMainProduct on this class before the first repository read.
 */
@PreloadServices(
    serviceClasses = [
        AMIService::class,
        CardService::class,
        HelpAndSupportService::class
    ]
)
class SupportFragment : ErrorScreenFragment() {

    /**
     * Each repository and controller is created on first .value from a lookup that receives this
     * fragment. SYNCHRONIZED means the lookup runs at most once per fragment.
     */
    private val supportRepository: Lazy<SupportProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SupportProviderLookup(this))
    private val cardsRepository: Lazy<HelpAndSupportProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SupportHelpAndSupportProviderLookup(this))
    /**
     * This is internal so performCardAction in the same package can record card interactions
     * through it.
     */
    internal val cardActionRepository: Lazy<CardsForScreenProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SupportCardsForScreenProviderLookup(this))
    internal val navigationController: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SupportCardActionControllerLookup(this))
    private val imageLoader: Lazy<AppResources> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SupportAppResourcesLookup(this))

    internal var cardLayoutManager: LinearLayoutManager? = null
    private var cardSnapHelper: PagerSnapHelper? = null
    /**
     * The binding is non-null only while the view exists, and it is cleared in onDestroyView.
     */
    internal var binding: SupportBinding? = null
    /**
     * rootView outlives the view, being cleared only in onDestroy. When the view is recreated, it
     * still holds the previous view.
     */
    private var rootView: View? = null
    /**
     * This is reset to UNDEFINED every time the view is created.
     */
    internal var toolbarStatus = ToolbarStatus.UNDEFINED

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SUPPORT

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getAnalyticsPage(): String = "SUPPORT"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_support, container, false).let {
            binding = SupportBinding.bind(it)
            // On a recreated view this detaches the previous root still held in rootView. On first
            // creation rootView is null.
            removeFromParent(rootView)
            binding!!.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // The view lifecycle scope cancels this work, including the suspending loads, when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            binding!!.searchContainer.click {
                appController.startActivityWithTransition(
                    requireContext(),
                    Intent(context, HelpSearchActivity::class.java),
                    TransitionController.Transition.ENTER_FROM_RIGHT
                )
            }

            context?.let {
                imageLoader.value.loadBackground(it, binding!!.backgroundImage, getScreenIdentifier())
            }
            (binding!!.supportCards.layoutParams as FrameLayout.LayoutParams).let {
                // The cards sit below the alternative action bar, and the toolbar scrim triggers
                // 10 px below that height. A height of 56.7 gives a top margin of 56 and a trigger
                // of 66.
                val toolbarActionBarSize = toolbarUtility.getAlternativeActionBarHeight(requireContext())
                it.setMargins(
                    it.leftMargin, toolbarActionBarSize.toInt(), it.rightMargin, it.bottomMargin
                )
                binding!!.collapsingToolbar.scrimVisibleHeightTrigger = toolbarActionBarSize.toInt() + 10
            }
            toolbarStatus = ToolbarStatus.UNDEFINED
            binding!!.appBar.addOnOffsetChangedListener(
                AppBarOffsetListener(this@SupportFragment)
            )
            // SnapHelper throws IllegalStateException if the RecyclerView already has a fling
            // listener. Ignoring it lets loading continue without a second snap helper.
            try {
                cardSnapHelper = PagerSnapHelper()
                cardSnapHelper?.attachToRecyclerView(binding!!.supportCards)
            } catch (ignored: IllegalStateException) {
            }
            loadData()
        }
    }


    /**
     * Order matters: the header is shown while services preload and categories render, then hidden
     * before the cards are fetched.
     */
    private suspend fun loadData() {
        binding!!.header.root.show()
        SupportFragment::class.preloadServicesMainProduct(
            middlewareContext
        )

        // Only rendering is guarded. A failure from getCategories itself propagates and stops the
        // card load.
        supportRepository.value.getCategories().apply {
            try {
                showCategories(this)
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLogger.d(e)
            }
        }
        binding!!.header.root.gone()

        loadCards()
    }

    private suspend fun loadCards() {
        binding!!.supportHeaderProgress.show()
        try {
            // Missing arguments or a missing FROM_SCREEN_ARG pass null to getHelpCards.
            arguments?.let {
                it.getSerializableCompat("FROM_SCREEN_ARG", MeinA1Screen::class.java)
            }.let {
                cardsRepository.value.getHelpCards(it)
            }.let { cards ->
                when {
                    // With no cards the strip stays hidden, and ToolbarLayoutListener is
                    // registered on the background's layout instead.
                    cards.isNullOrEmpty() -> {
                        binding!!.backgroundImage.viewTreeObserver.addOnGlobalLayoutListener(
                            ToolbarLayoutListener(this@SupportFragment))
                    }

                    else -> {
                        setupCards(cards)
                        binding!!.supportCards.show()
                        when {
                            // The page indicator appears only for two or more cards.
                            cards.size > 1 -> binding!!.supportCardIndicator.show()
                            else           -> binding!!.supportCardIndicator.gone()
                        }
                    }
                }
            }
        } catch (e: MiddlewareException) {
            // Only MiddlewareException is caught here. The fallback listener is registered only if
            // the view still exists after the suspension.
            if (view != null) {
                binding!!.backgroundImage.viewTreeObserver.addOnGlobalLayoutListener(
                    ToolbarLayoutListener(this@SupportFragment))
            }
            e.message
            ErrorLogger.d(e)
        }

        // The progress is hidden only if the view survived the load.
        if (view != null) {
            binding!!.supportHeaderProgress.gone()
        }
    }


    /**
     * A new horizontal layout manager replaces any earlier one. Each card's tracking event fires
     * once, when it is placed in the adapter rather than when it scrolls into view.
     */
    private fun setupCards(cards: List<CardPart>) {
        cardLayoutManager = LinearLayoutManager(activity)
        cardLayoutManager?.orientation = RecyclerView.HORIZONTAL
        binding!!.supportCards.layoutManager = cardLayoutManager
        val size = cards.size
        cards.toTypedArray().let {
            it.forEach { card ->
                analytics.trackEvent(
                    card.trackingId, card.content.headline
                )
            }
            // The adapter receives a fresh nullable array copied from the list.
            binding!!.supportCards.adapter = SupportAdapter(this@SupportFragment, arrayOf<CardPart?>(*it))
        }
        // A single card drops the strip's padding so it fills the width.
        if (size == 1) {
            binding!!.supportCards.setPadding(0, 0, 0, 0)
        }
        binding!!.supportCardIndicator.apply {
            // The indicator shows one dot per card, so three cards give a count of 3.
            count = size
            animationType = AnimationType.SLIDE
        }
        binding!!.supportCards.addOnScrollListener(RecyclerScrollListener(this@SupportFragment))
    }

    /**
     * Existing rows are removed first, so repeated calls do not duplicate categories. Rows keep
     * the order of the list.
     */
    private fun showCategories(categories: List<Category>) {
        binding!!.categories.removeAllViews()
        categories.forEach { category ->
            val categoryView = (requireActivity().layoutInflater.inflate(
                R.layout.layout_help_category, binding!!.categories, false) as LinearLayout)
                .apply {
                    findViewById<IconListRowView>(R.id.categoryRow)!!.apply {
                        category.name.let {
                            category.picture.let { file ->
                                setTitle(it)
                                setIconDimension(R.dimen.appbar_logo_height)
                                setDefaultRightIcon()
                                // A non-zero local resource wins over the remote picture. With
                                // pictureRes 0, the icon comes from the URL that AppResources
                                // builds from picture.
                                if (category.pictureRes != 0) {
                                    setIcon(category.pictureRes)
                                } else {
                                    setIcon(AppResources.buildUrl(file))
                                }
                                // Each row's listener gets its category, this fragment and the
                                // category name.
                                CategoryClickListener(
                                    category,
                                    this@SupportFragment,
                                    it
                                ).also { listener ->
                                    click(listener)
                                }
                            }
                        }
                    }
                }
            binding!!.categories.addView(categoryView)
        }
    }

    /**
     * COLLAPSED and EXPANDED describe the app bar. UNDEFINED is the state from view creation until
     * something sets one of them.
     */
    enum class ToolbarStatus {
        COLLAPSED,
        EXPANDED,
        UNDEFINED
    }
}
