/*
 * Screen that lists roaming countries for selection. The model comes from the Koin-provided
 * countries provider, loaded in a coroutine tied to the view lifecycle after the view is created
 * and again on each resume, and is passed to updateUI. onCreateView inflates the layout, checks
 * that every required view is present and keeps four of them in binding. updateUI then sets those
 * up as the list header, the footer, the search trigger and the adapter. binding exists only
 * between onCreateView and onDestroyView, so every binding!! access assumes the view is alive. A
 * load that fails with MiddlewareException shows the error screen instead.
 */
package at.galvevio.android.meina1.ui.rio

import analytics2.AnalyticsHelper
import app.subscription.SubscriberContext
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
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
import at.galvevio.android.meina1.providers.mobile.RioCountriesProvider
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOCountryModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.show
import app.ui.click.ViewClickBinder
import databinding.FragmentRioBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.beacon.ViewFinder

internal class RIOFragment : DetailPageServiceFragment<SingleSelectListModel<RIOCountryModel>>() {

    /**
     * Resolved from Koin the first time value is read and reused after that; the synchronized lazy
     * makes concurrent first reads share one instance.
     */
    private val modelRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RioCountriesProvider>()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so a destroyed view hierarchy is not held.
     */
    private var binding: FragmentRioBinding? = null
    /**
     * Holds the last model passed to updateUI.
     */
    private var model: SingleSelectListModel<RIOCountryModel>? = null
    private val roamingAnalytics = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsHelper>()
    }

    override fun getTitle(context: Context?) = context?.getString(R.string.rio_00_activity_title)

    override fun getScreenIdentifier() = MeinA1Screen.RIO

    override fun getAnalyticsPage() = "RIO"

    /**
     * The subcategory is MOBILE only when the current subscriber's exact type is MOBILE_POSTPAID;
     * every other type reports OTHER.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE, GA4PageCategory.PRIVATE,
            GA4PageProductCategory.MOBILE,
            if (SubscriberContext.toExactType(subscriberContext.currentSubscriber) == ExactSubscriberType.MOBILE_POSTPAID) {
                GA4PageProductSubcategory.MOBILE
            } else {
                GA4PageProductSubcategory.OTHER
            },
            GA4PageType.SERVICE_PAGE, null, "roaming",
            subscriberContext.isCurrentEligible()
        )

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("roaming", "service page")

    /**
     * Both load paths below fetch through here, passing true to getCountries.
     */
    override suspend fun getModel() = modelRepository.value.getCountries(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Keeps the soft keyboard hidden when the screen opens, even though the layout has a
        // search input.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Clears any search query stored for analytics from an earlier visit.
        modelRepository.value.searchQueryGA = null

        val view = inflater.inflate(R.layout.fragment_rio, container, false)
        // Bind the layout's views; every required view must be present
        var missingId = R.id.privacy_sdk_scroll_view
        if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.privacy_sdk_scroll_view) != null) {
            missingId = R.id.error_view
            if (ViewFinder.findChildViewById<ErrorScreenView>(view, R.id.error_view) != null) {
                missingId = R.id.loading_layout
                val relativeView = ViewFinder.findChildViewById<View>(view, R.id.loading_layout)
                if (relativeView != null) {
                    relativeView as RelativeLayout
                    missingId = R.id.margin_spacer
                    if (ViewFinder.findChildViewById<Space>(view, R.id.margin_spacer) != null) {
                        missingId = R.id.rio_list
                        val list = ViewFinder.findChildViewById<SingleSelectListView<*>>(view, R.id.rio_list)
                        if (list != null) {
                            missingId = R.id.rio_footer_buttons
                            val footerButtons = ViewFinder.findChildViewById<LinearLayout>(view, R.id.rio_footer_buttons)
                            if (footerButtons != null) {
                                missingId = R.id.rio_header
                                val rioHeader = ViewFinder.findChildViewById<LinearLayout>(view, R.id.rio_header)
                                if (rioHeader != null) {
                                    missingId = R.id.rio_search_input
                                    val space = ViewFinder.findChildViewById<EditText>(view, R.id.rio_search_input)
                                    if (space != null) {
                                        missingId = R.id.rio_content
                                        if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.rio_content) != null) {
                                            missingId = R.id.toolbar
                                            if (ViewFinder.findChildViewById<DetailPageToolbar>(view, R.id.toolbar) != null) {
                                                // The root must be a ConstraintLayout or this cast
                                                // throws. Only the root, list, footer, header and
                                                // search input are kept; the other views are checked
                                                // for presence only.
                                                val root = view as ConstraintLayout
                                                binding = FragmentRioBinding(root, list, footerButtons, rioHeader, space)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Resetting searchQueryGA here means that coming back to this screen starts with no stored
     * query.
     */
    override fun onResume() {
        super.onResume()
        modelRepository.value.searchQueryGA = null
        // This runs in addition to the load in onViewCreated, so a new view can get updateUI
        // twice. Exceptions other than MiddlewareException are not caught here.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                updateUI(getModel())
            } catch (e: MiddlewareException) {
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }
    }

    /**
     * Returns true only when index is positive and currentCount is exactly index + 1. Index 2 with
     * count 3 gives true, index 0 with count 1 gives false, and index 2 with count 4 gives false.
     */
    fun isNextIndex(index: Int, currentCount: Int): Boolean {
        return index > 0 && currentCount == index + 1
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        const val STABLE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                updateUI(getModel())
            } catch (e: MiddlewareException) {
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }

    }

    override fun updateUI(model: SingleSelectListModel<RIOCountryModel>) {
        this.model = model
        // Counts the favourite countries, which are passed to the adapter below. Every item's id
        // must be a RIOCountryModel or the cast throws.
        val headerCount = model.items.count { (it.id as RIOCountryModel).isFavorite }

        // Removing before adding keeps repeated updateUI calls from stacking a second header. The
        // footer below works the same way.
        // The header and the footer sit in the layout until the list takes them over.
        listOf(binding!!.rioHeader, binding!!.footerButtons).forEach { part ->
            (part.parent as? ViewGroup)?.takeIf { it !is android.widget.AdapterView<*> }?.removeView(part)
        }
        binding!!.list.removeHeaderView(binding!!.rioHeader)
        // Makes sure the header is visible before the list takes it as a header.
        binding!!.rioHeader.show()
        binding!!.list.addHeaderView(binding!!.rioHeader)

        binding!!.list.removeFooterView(binding!!.footerButtons)
        binding!!.list.addFooterView(binding!!.footerButtons)

        // Clicks on the search input are handed to RioNavigationClickListener together with this
        // fragment.
        ViewClickBinder.bindClick(binding!!.space, RioNavigationClickListener(this))

        // A new adapter is built on every call, so the list always reflects the latest model.
        // headerCount tells it how many favourite items there are.
        binding!!.list.setSingleSelectListAdapter(RioSelectListAdapter(model, this, headerCount, requireContext()))
        // Click handling after a selection goes to RioCountrySelectListener with this fragment.
        binding!!.list.setOnAfterClickListener(RioCountrySelectListener(this))
    }
}
