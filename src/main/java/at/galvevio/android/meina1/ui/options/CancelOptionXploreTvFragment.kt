/*
 * Confirms and carries out the cancellation of a TV option inside an overlay. onViewCreated reads
 * the option id and name from the arguments. getModel then fetches the removal info, and updateUI
 * builds the heading from its end date. The primary action launches cancelOption in the view's
 * lifecycle scope. A successful removal invalidates the product and dashboard caches and shows a
 * success overlay; a MiddlewareException shows the error screen. Both calls pass the subscriber's
 * technical subscription id, which is empty when the subscriber is not a BillableUserSubscriber.
 */
package at.galvevio.android.meina1.ui.options

import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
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
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.onetv.OptionRequestData
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.model.OneTvDeleteOptionsModel
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import app.cache.ServiceCache
import app.ui.binding.ProductOverlayBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import billableuser.BillableUserSubscriber

class CancelOptionXploreTvFragment : ServiceDataFragment<OneTvDeleteOptionsModel>() {

    private val billableUserService: OneTvProductManagementProvider by inject()
    private val cacheManager: ServiceCache by inject()
    /**
     * The binding is non-null only between onCreateView and onDestroyView. Each binding!! outside
     * that window throws.
     */
    private var binding: ProductOverlayBinding? = null
    private var optionId: String? = null
    private var optionName = ""
    /**
     * Set by updateUI and reused in the success message. It stays empty if the model was never
     * loaded.
     */
    var endDateFormatted = ""

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.OPTIONS

    /**
     * This reads optionId, which stays null until onViewCreated has read it from the arguments.
     */
    override suspend fun getModel(): OneTvDeleteOptionsModel = billableUserService.getInfoForRemovingOption(
        OptionRequestData(optionId),
        (subscriberContext.subscriber as? BillableUserSubscriber)?.billableUserDetails?.technicalSubscriptionId.orEmpty()
    )

    override fun updateUI(model: OneTvDeleteOptionsModel) {
        endDateFormatted = model.endDateFormatted
        // With an end date, the heading names the option and the date, and a subheading is added.
        // Without one, a dateless heading is used and messageText is left as the layout defines
        // it.
        if (endDateFormatted.isNotNullOrEmpty()) {
            binding!!.titleText.text = getString(R.string.option_cancel_dialog_heading, optionName, endDateFormatted)
            binding!!.messageText.text = getString(R.string.option_cancel_dialog_subheading)
        } else {
            binding!!.titleText.text = getString(R.string.option_cancel_dialog_heading_no_date, optionName)
        }
    }

    override fun getAnalyticsPage(): String = "XPLORE_TV_OPTIONS"

    override fun getTitle(context: Context?) = context?.getString(R.string.option_cancel_dialog_title)
    override fun getGA4Screen() = ScreenTrackingModel(
            "deactivate add-on", "service page"
        )

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
            productAssociation = subscriberContext.hasProductAssociation(),
            serviceApplication = "deactivate add-on",
        )

    override fun onBackPressed(): Boolean {
        // Leaving by back counts as a cancelled service in analytics.
        trackCancelServiceEvent()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base call still runs for its side effects, but its returned view is discarded in
        // favour of the binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProductOverlayBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's error panel is the one the overlay shows errors in.
        errorScreen = binding!!.errorView
        // Both arguments are optional. A missing id sends null inside OptionRequestData, and a
        // missing name puts an empty string into the texts.
        optionId = arguments?.getString(OPTION_ID_ARG)
        optionName = arguments?.getString(OPTION_NAME_ARG) ?: ""
        // Only the primary action, the confirmation, is offered.
        secondaryArea?.gone()
        primaryArea?.show2()
    }

    override fun performPrimaryAction() {
        // The view lifecycle scope cancels the coroutine when the view is destroyed, so the
        // binding!! calls in cancelOption do not run after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            cancelOption()
        }
    }

    override fun onScreenHidden() {
        // Hiding the screen finishes the hosting activity.
        activity?.finish()
    }

    suspend fun cancelOption() {
        // The content panel stays visible while the request runs. Only the success path hides it
        // again.
        binding!!.content.root.show2()
        try {
            billableUserService.removeOption(
                OptionRequestData(optionId),
                (subscriberContext.subscriber as? BillableUserSubscriber)?.billableUserDetails?.technicalSubscriptionId.orEmpty()
            )
            // Both outcomes record the cancel-service event, but only success records the
            // deactivation event carrying the option name.
            trackCancelServiceEvent()
            trackAddonCancellationEvent()
            showCancelConfirmation()
        } catch (ex: MiddlewareException) {
            trackCancelServiceEvent()
            showErrorScreen(
                "XPLORE_TV_OPTIONS", ex, CancelOptionOverlayListener(this)
            )
        }
    }

    private fun trackCancelServiceEvent() {
        analytics.trackCancelService(subscriberContext.trackingType())
    }

    private fun trackAddonCancellationEvent() {
        analytics.trackEvent(
            "deactivate_product_successful",
            listOf(
                AnalyticsStringParameter("product_name", optionName),
                AnalyticsStringParameter("product_variant", "add-on"),
                AnalyticsStringParameter("product_category", "additional options"),
                AnalyticsStringParameter("service_category", "cancel add-on"),
                AnalyticsStringParameter("dse", "true"),
            )
        )
    }

    private fun showCancelConfirmation() {
        binding!!.content.root.gone()

        // Invalidating these categories makes product and dashboard data reload without the
        // removed option.
        cacheManager.invalidateCategories(CacheCategory.PRODUCT, CacheCategory.DASHBOARD)
        // The success overlay appears only in an OverlayActivity. In any other host the content
        // just hides.
        if (activity is OverlayActivity) {
            val cancellationConfirmationFragment = GeneralSuccessFragments.newInstance(
                true,
                getString(R.string.option_cancel_dialog_title),
                getString(R.string.option_cancel_dialog_success_title, optionName, endDateFormatted),
                getString(R.string.option_cancel_dialog_got_it),
                null,
                false,
                getString(R.string.button_understood),
                null,
                false
            )
            (activity as OverlayActivity).showOverlay(cancellationConfirmationFragment, false)
        }
    }

    companion object {
        /** Optional key for accessing the [Bundle] Argument with the id of the option */
        const val OPTION_ID_ARG = "OPTION_ID_ARG"

        /** Optional key for accessing the [Bundle] Argument with the name of the option */
        const val OPTION_NAME_ARG = "OPTION_NAME_ARG"

        private const val DEFAULT_INDEX = 0
    }
}
