/*
 * Shows a swipeable comparison of the current and a new tariff inside an overlay. Arguments read
 * in onAttach pick the offer, option and customer password. setupViews launches
 * loadComparisonModel, which fetches the model from the injected provider and passes it to
 * updateUI to build the pager. The fragment also holds the layout models and pane references that
 * TariffHeightSyncListener fills in to match row heights between the two panes. A missing id or a
 * MiddlewareException shows an error screen whose retry reloads, and onScreenShown opens either
 * the insufficient-credit detail or the change flow.
 */
package at.galvevio.android.meina1.ui.tariff

import app.subscription.SubscriberContext
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.providers.mobile.TariffComparisonProvider
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.TariffDetailFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.PagerFlingAnimatorListener
import at.galvevio.android.meina1.util.ViewPagerFakeDragListener
import at.galvevio.android.meina1.util.show
import config.UiFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import app.ui.binding.FragmentTariffDetailsBinding

class TariffComparisonFragment : BaseOverlayFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below needs a live
     * view; loads run in the view lifecycle scope for that reason.
     */
    internal var binding: FragmentTariffDetailsBinding? = null
    var currentPage = INITIAL_STATE

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("tariff change product details", "product detail page")

    override fun getScreenIdentifier() = MeinA1Screen.TARIFF_DETAILS

    override fun getTitle(context: Context?): String = context?.getString(R.string.tariffchange_productdetails) ?: ""

    /**
     * -1 stands for no offer id; together with a null optionId it makes loadComparisonModel show
     * the error screen instead of calling the provider.
     */
    private var offerId: Int = -1
    private var optionId: String? = null
    private var customerPassword: String? = null
    /**
     * Stays null until a load succeeds; a failed load leaves the previous value in place.
     */
    var comparisonModel: TariffComparisonModel? = null
    /**
     * Written by TariffHeightSyncListener after a pane's first layout; heights are matched only
     * once both models and both panes are set.
     */
    var oldLayoutModel: TariffComparisonLayoutModel? = null
    var newLayoutModel: TariffComparisonLayoutModel? = null
    var oldPane: ComparisonFragment? = null
    var newPane: ComparisonFragment? = null
    private var pagerAdapter: TariffComparisonPagerAdapter? = null
    /**
     * Resolved through Koin on the first .value access, which happens in loadComparisonModel.
     */
    private val providerLazy: Lazy<TariffComparisonProvider> = inject()

    override fun getAnalyticsPage(): String = "TARIFF_DETAILS"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        val contentCat = GA4ContentCategory.SALES
        val pageCategory = GA4PageProductCategory.MOBILE
        val pageType = GA4PageType.PRODUCT_DETAIL_PAGE
        // Only an exact type of MOBILE_POSTPAID maps to the MOBILE subcategory; every other
        // subscriber type reports OTHER.
        val pageSubcategory =
            if (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.MOBILE_POSTPAID) {
                GA4PageProductSubcategory.MOBILE
            } else {
                GA4PageProductSubcategory.OTHER
            }

        return DefaultAnalyticsParams(
            contentCategory = contentCat,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = pageCategory,
            pageProductSubcategory = pageSubcategory,
            pageType = pageType,
            serviceApplication = "tariff change"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to -1 both when there is no arguments bundle and when the key is absent.
        offerId = arguments?.getInt("OfferId", -1) ?: -1
        optionId = arguments?.getString("OptionId", null)
        // May be null; it is passed unchanged to the provider and later to the change flow as
        // KKW_ARG.
        customerPassword = arguments?.getString("KundenKennwort")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentTariffDetailsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun setupViews() {
        // Runs in the view lifecycle scope, so a pending load is cancelled with the view. The
        // error-screen retry calls setupViews again, which repeats super.setupViews before
        // reloading.
        viewLifecycleOwner.lifecycleScope.launch {
            super.setupViews()
            loadComparisonModel()
        }
    }

    override fun onScreenShown() {
        // These locals shadow the fields and come from the loaded model's new tariff, not from the
        // fragment arguments.
        val offerId = comparisonModel?.newTariff?.offerId
        val optionId = comparisonModel?.newTariff?.optionId

        // Only an explicit true counts as insufficient credit; false or a missing model opens the
        // change flow.
        if (comparisonModel?.newTariff?.insufficientCredit == true) {
            contentManager.showFragment(
                TariffDetailFragment().apply {
                    arguments = bundleOf(
                        "TARIFF_NAME_ARG" to comparisonModel?.newTariff?.name,
                        "TARIFF_RECURRING_CHARGE_ARG" to comparisonModel?.newTariff?.recurringCharge.toString()
                    )
                }, addToBackStack = true
            )
        } else {
            contentManager.showFragment(
                ChangeTariffDetailsFragment().apply {
                    arguments = bundleOf(
                        "OFFER_ID_ARG" to offerId,
                        "OPTION_ID_ARG" to optionId,
                        "KKW_ARG" to customerPassword,
                    )
                }, addToBackStack = true
            )
        }
        // Both events fire on either branch, with the new tariff's name and charge or null for
        // each.
        analytics.trackEvent("select_item", comparisonModel?.newTariff?.name, comparisonModel?.newTariff?.recurringCharge?.toString())
        analytics.trackEvent("click_nav", comparisonModel?.newTariff?.name, comparisonModel?.newTariff?.recurringCharge?.toString())
    }

    internal suspend fun loadComparisonModel() {
        // The loading overlay is hidden only after updateUI finishes, so it stays up beneath an
        // error screen.
        binding!!.doubleRelative.root.show()

        // The error fires only when both ids are absent; an offer id alone or an option id alone
        // is enough to load.
        if (offerId == -1 && optionId == null) {
            showErrorScreen("TARIFF_DETAILS", null, LoadComparisonModelRetry(this))
            return
        }

        try {
            // Only MiddlewareException is caught here; any other exception propagates out of the
            // launched coroutine.
            comparisonModel = providerLazy.value.getComparisonModel(offerId, optionId, customerPassword)
            updateUI()
            binding!!.doubleRelative.root.gone()
        } catch (e: MiddlewareException) {
            e.localizedMessage
            showErrorScreen("TARIFF_DETAILS", e, LoadComparisonModelSecondRetry(this))
        }
    }

    private suspend fun updateUI() {
        if (comparisonModel != null) {
            val fragmentManager: FragmentManager = childFragmentManager
            val lifecycle: Lifecycle = lifecycle

            // The adapter receives this fragment along with the model and the child fragment
            // manager.
            pagerAdapter = TariffComparisonPagerAdapter(
                fragmentManager,
                lifecycle,
                comparisonModel!!,
                this
            )
            binding!!.viewPager.adapter = pagerAdapter

        }

        // The pager opens on index 1, not the first page.
        binding!!.viewPager.currentItem = 1

        // With skipAnimations set, both the delay and the swipe hint are skipped and the callback
        // is registered at once.
        if (!UiFlags.skipAnimations.get()) {
            delay(700)

            // Nudge the pager sideways once to hint that it can be swiped
            val dragOffset = Ref.IntRef()
            ValueAnimator().apply {
                if (!isRunning) {
                    removeAllUpdateListeners()
                    removeAllListeners()

                    // The value runs from 0 to 25 over 400 ms and, with repeatCount 1 and RESTART,
                    // plays twice from 0. Both listeners share the same dragOffset holder and
                    // pager.
                    setIntValues(0, 25)
                    duration = 400
                    repeatCount = 1
                    repeatMode = ValueAnimator.RESTART

                    addUpdateListener(ViewPagerFakeDragListener(dragOffset, binding!!.viewPager))
                    addListener(PagerFlingAnimatorListener(dragOffset, binding!!.viewPager))

                    start()
                }
            }
        }

        // Page changes are reported to TariffPageChangeCallback, which is given this fragment.
        binding!!.viewPager.registerOnPageChangeCallback(TariffPageChangeCallback(this))
        analytics.trackEvent("view_item", comparisonModel?.newTariff?.name, comparisonModel?.newTariff?.recurringCharge?.toString())
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
