/*
 * Shows a confirmation screen for ending an OTT or eID product and carries out the cancellation.
 * getModel resolves which subscriber is affected, fetches its termination info, and sets the
 * shared isEid and productName fields. updateUI, the analytics hooks, closeScreen and cancelOtt
 * all read those fields, so their eID-or-generic choices only mean something once getModel has
 * run. performPrimaryAction launches cancelOtt, which calls the termination service. On success it
 * logs analytics, clears cached product and dashboard data and shows a success overlay; a
 * MiddlewareException instead leads to an error screen with a retry callback.
 */
package at.galvevio.android.meina1.ui.ott

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.providers.billableuser.model.OttTermiModel
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.util.DateFormatUtils.formatDateTime
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.ProductOverlayBinding
import app.cache.ServiceCache
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import subscriber.Subscriber
import app.subscription.SubscriberContext

class CancelOttFragment : ServiceDataFragment<OttTermiModel>() {
    private var binding: ProductOverlayBinding? = null

    private var ottModel: OttTermiModel? = null

    /**
     * Saved parameters of the previous screen
     */
    private var securityHubModel: SecurityHubDetailModel? = null
    /**
     * Stays null when no SecurityHubDetailModel argument was passed. In that case the eID check
     * and the product name fall back to the current subscriber from subscriberContext.
     */
    private var subscriberAccess: Subscriber? = null
    private var productName: String? = null

    /**
     * Defaults to false, so until getModel sets it the screen identifier, analytics page and event
     * names all report the generic OTT variant.
     */
    private var isEid: Boolean = false

    private val billableUserRepository: OttProvider by inject()
    private val serviceRepository: SecurityProvider by inject()
    private val cacheManager: ServiceCache by inject()

    override fun getScreenIdentifier(): MeinA1Screen = if (isEid) {
            MeinA1Screen.PRODUCT_EID
        } else {
            MeinA1Screen.PRODUCT_GENERIC_OTT
        }

    override fun getAnalyticsPage(): String = if (isEid) {
            "EID_CANCEL"
        } else {
            "GENERIC_OTT_CANCEL"
        }

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel(
            "confirm product cancellation",
            "service page"
        )

    /**
     * productAssociation reflects whether the current subscriber is eligible, taken from
     * subscriberContext each time the parameters are built.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            productAssociation = subscriberContext.isCurrentEligible(),
            pageType = GA4PageType.SERVICE_PAGE,
            pageCategory = GA4PageCategory.PRIVATE
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance; a missing argument leaves securityHubModel null, which
        // sends getModel down the current-subscriber path.
        securityHubModel = arguments?.getSerializableCompat(
            "SECURITY_HUB_MODEL",
            SecurityHubDetailModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProductOverlayBinding.inflate(inflater, container)
        // binding is non-null from here until onDestroyView clears it.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. The coroutines that
        // dereference binding run in viewLifecycleOwner.lifecycleScope, which is cancelled with
        // the view, so they do not outlive it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's error panel is the one the overlay shows errors in.
        errorScreen = binding!!.errorView
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun getScreenTitle(context: Context?): String? =
        context?.getString(R.string.enable_ott_screen_header)

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.cancel_confirm_button)

    override suspend fun getModel(): OttTermiModel {
        // When a security hub model was passed, its access field is turned into a Subscriber
        // through the SecurityProvider, and its name becomes the initial product name.
        securityHubModel?.let { securityHubModel ->
            subscriberAccess = serviceRepository.resolveSubscriber(securityHubModel.access)
            productName = securityHubModel.name
        }

        // The termination info is fetched before isEid is computed, so an exception here leaves
        // isEid and productName at their earlier values.
        val result = billableUserRepository.getOttTermiInfo(subscriberAccess)

        // The eID decision uses the resolved subscriber's exact type if there is one, otherwise
        // the exact type of the current subscriber.
        subscriberAccess?.let {
            isEid = SubscriberContext.toExactType(it) == ExactSubscriberType.EID
        } ?: run {
            isEid = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) ==
                ExactSubscriberType.EID
        }

        // The final product name is decided here: the hub model's name when a subscriber was
        // resolved, otherwise the current subscriber's productName.
        productName = if (subscriberAccess != null) {
            securityHubModel?.name
        } else {
            subscriberContext.getCurrentSubscriber().productName
        }
        return result
    }

    override fun closeScreen() {
        // Sends the fixed result code 149 to the host activity, distinct from the RESULT_OK set
        // after a successful cancellation, then fires the matching dismiss event.
        activity?.setResult(149)

        if (isEid) {
            analytics.dismissEidCancelEvent()
        } else {
            analytics.dismissOttCancelEvent()
        }
    }

    override fun performPrimaryAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            cancelOtt()
        }
    }

    /**
     * Hiding the screen is treated as a dismissal: it sets the result and dismiss analytics
     * through closeScreen, then finishes the host activity.
     */
    override fun onScreenHidden() {
        closeScreen()
        activity?.finish()
    }

    internal suspend fun cancelOtt() {
        // The content panel is made visible while the termination request runs; showSuccessDialog
        // hides it again, while the error path leaves it as is.
        binding!!.content.root.show()
        if (isEid) {
            analytics.sendEidCancelEvent()
        } else {
            analytics.sendOttCancelEvent()
        }

        try {
            // The returned OttTermiModel supplies the success texts. Only MiddlewareException is
            // caught below; any other exception propagates out of the coroutine.
            val result = billableUserRepository.terminateOtt(subscriberAccess)
            if (isEid) {
                analytics.sendEidSuccessPage()
            } else {
                analytics.sendOttSuccessPage()
            }

            // product_name falls back to an empty string when the result carries no product name;
            // the other three values are fixed.
            val params = listOf(
                AnalyticsStringParameter(
                    key = "product_name",
                    value = result.productName.orEmpty()
                ),
                AnalyticsStringParameter(
                    key = "product_category",
                    value = "services"
                ),
                AnalyticsStringParameter(
                    key = "service_application",
                    value = "cancellation"
                ),
                AnalyticsStringParameter(
                    key = "dse",
                    value = "true"
                )
            )
            analytics.logEvent("deactivate_product_successful", params)

            showSuccessDialog(result)
        } catch (e: MiddlewareException) {
            // The error path logs the message, lets subscriberContext react to the middleware
            // failure, and sends the variant-specific error event carrying the error code.
            Logger.error(e.errorMessage)
            val errorCode = e.errorCode
            subscriberContext.handleMiddlewareError()
            if (isEid) {
                analytics.sendEidCancelErrorEvent(errorCode)
            } else {
                analytics.sendOttCancelErrorEvent(errorCode)
            }
            // Retrying repeats the cancellation
            showErrorScreen(getAnalyticsPage(), e, CancelOttErrorCallback(this))
        }
    }

    private fun showSuccessDialog(ottModel: OttTermiModel) {
        binding!!.content.root.gone()

        // Product and dashboard caches are invalidated so those screens fetch fresh data that
        // reflects the cancellation.
        cacheManager.invalidateCategories(CacheCategory.PRODUCT, CacheCategory.DASHBOARD)

        // Two renderings of the same termination date: a long form with the month name for the
        // title, and a numeric form for the body text. Each gets the same string resource
        // appended.
        val date = formatDateTime(
            "dd. MMMM yyyy",
            ottModel.terminationDate
        )?.let {
            "$it ${getString(R.string.model_xing_text_copy)}"
        }

        val dateFormatted = formatDateTime(
            "dd.MM.yyyy",
            ottModel.terminationDate
        )?.let {
            "$it ${getString(R.string.model_xing_text_copy)}"
        }

        val title = getString(R.string.Generic_ott_cancel_success_title, productName, date)

        val text = if (isEid) {
            getString(R.string.Eid_netflix_cancel_success_text, dateFormatted)
        } else {
            getString(R.string.Generic_ott_cancel_success_text, dateFormatted)
        }

        // RESULT_OK is set before the overlay appears, so the host sees success even if the
        // overlay is dismissed.
        activity?.setResult(Activity.RESULT_OK)

        // The success overlay is only shown when the host is an OverlayActivity; otherwise only
        // the result code signals success.
        if (activity is OverlayActivity) {
            val overlay = GeneralSuccessFragments.newInstance(
                false,
                getString(R.string.Generic_ott_cancel_label, productName),
                title,
                text,
                null,
                false,
                getString(R.string.ok),
                null,
                false
            )

            (activity as OverlayActivity).showOverlay(overlay, false)
        }
    }

    /**
     * The title combines the product name with the long-form termination date, and the message
     * text depends on isEid.
     */
    override fun updateUI(model: OttTermiModel) {
        ottModel = model
        val date = formatDateTime(
            "dd. MMMM yyyy",
            model.terminationDate
        )?.let {
            "$it ${getString(R.string.model_xing_text_copy)}"
        }

        binding!!.titleText.text =
            getString(R.string.Generic_netflix_cancel_title, productName, date)

        binding!!.messageText.text = if (isEid) {
            getString(R.string.Eid_netflix_cancel_title)
        } else {
            getString(R.string.Generic_ott_cancel_text)
        }
    }
}
