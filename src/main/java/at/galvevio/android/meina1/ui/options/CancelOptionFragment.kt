/*
 * Shows the cancellation screen for one active option and runs the cancel flow. onViewCreated
 * reads the option from the arguments, and getModel loads its details while storing the options
 * service that fits the subscriber type. updateUI then fills the title or shows a not-cancelable
 * error. Confirming runs performCancelAction: non-postpaid services delete at once, while postpaid
 * ones may first open a login overlay (request 458) or a KKW overlay (456), and onActivityResult
 * picks the flow up again. cancelOptionImpl deletes the option, tracks analytics, then invalidates
 * caches and shows a success overlay.
 */
package at.galvevio.android.meina1.ui.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.LinkProvider
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsSource
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDeleteModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDetailModel
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.core.OverlayServiceCallback
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import cache.CacheManager
import strings.StringUtils
import app.ui.binding.ProductOverlayBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

class CancelOptionFragment : ServiceDataFragment<MyOptionDetailModel?>() {
    /**
     * Resolved from Koin on first use; its auto-login data decides whether the login overlay must
     * come first.
     */
    private val identityAdminProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LinkProvider>()
    }

    /**
     * Used only in getModel to choose the options source for the current subscriber type.
     */
    private val optionServiceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SubscriberProviderRouter>()
    }

    /**
     * After a successful delete, its product and dashboard categories are invalidated.
     */
    private val cacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CacheManager>()
    }

    /**
     * Set only between onCreateView and onDestroyView; every binding!! here assumes the view
     * exists.
     */
    private var binding: ProductOverlayBinding? = null

    /**
     * Set in onViewCreated and read by analytics, back press and every text, so those calls depend
     * on onViewCreated having run.
     */
    lateinit var optionModel: ActiveOptionViewModel
    /**
     * The last detail passed to updateUI; it decides between the dated and plain title.
     */
    private var detailModel: MyOptionDetailModel? = null
    /**
     * The result of deleteOption; its cancellationDate selects the success message.
     */
    private var deleteModel: MyOptionDeleteModel? = null

    /**
     * Null until the KKW overlay returns a value; it is sent with deleteOption in every path.
     */
    private var referenceNumber: String? = null
    /**
     * Null until getModel runs; performCancelAction treats null as non-postpaid.
     */
    private var optionService: PrepaidOptionsSource? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProductOverlayBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; later code reaches the binding only
        // through ?. or after the view is recreated.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's error panel is the one the overlay shows errors in.
        errorScreen = binding!!.errorView

        val arguments = requireArguments()

        // Throws if CANCEL_OPTION_ARG is missing, because the !! asserts the argument is present.
        optionModel = arguments.getSerializableCompat(
            "CANCEL_OPTION_ARG",
            ActiveOptionViewModel::class.java
        )!!

        // Keep the content hidden until performCancelAction shows it.
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.content?.root?.gone()
            try {
                // getModel fetches the detail and stores optionService; a MiddlewareException from
                // it goes to the error screen below instead of the view.
                updateUI(getModel())
            } catch (mwe: MiddlewareException) {
                showErrorScreen(
                    "MOBILE_CANCEL_OPTION",
                    mwe,
                    OverlayServiceCallback(this@CancelOptionFragment),
                )
            }
        }
    }

    /**
     * Starts the cancellation flow; only the toolbar's confirm button (performPrimaryAction) calls
     * it.
     */
    override fun onScreenShown() {
        // The view lifecycle scope cancels the suspend flow if the view is destroyed mid-request.
        viewLifecycleOwner.lifecycleScope.launch {
            performCancelAction()
        }
    }

    override fun performSecondaryAction() {
        // Closes the whole hosting activity, not just this fragment.
        activity?.finish()
    }

    /**
     * The toolbar's primary button confirms the cancellation.
     */
    override fun performPrimaryAction() = onScreenShown()

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.cancel_confirm_button)

    override fun onBackPressed(): Boolean {
        // Tracks the back press and returns false, so it does not claim the press as handled.
        analytics.trackBackButton(subscriberContext.customerSegment, optionModel.name)
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Launched because cancelOptionImpl suspends; both request codes resume the same delete
        // call.
        viewLifecycleOwner.lifecycleScope.launch {
            when (requestCode) {
                // 458 is the request code used when starting KirkLoginOverlayActivity in
                // performCancelAction. Only RESULT_OK goes on to the delete call.
                458 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        cancelOptionImpl()
                    } else {
                        // Undo the show() from performCancelAction when the overlay is dismissed
                        // without success.
                        binding?.content?.root?.gone()
                    }
                }
                // 456 is the request code used when starting EnterKKWOverlayActivity in
                // performCancelAction.
                456 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The returned value is passed to deleteOption. Once it is non-empty, a
                        // later performCancelAction skips the KKW overlay.
                        referenceNumber = data?.getStringExtra("KKW_ARG")
                        // Deletes right away with the reference number just stored.
                        cancelOptionImpl()
                    } else {
                        binding?.content?.root?.gone()
                    }
                }
            }
        }
    }

    private suspend fun performCancelAction() {
        val rootView = binding!!.content.root
        // Shows the content while the flow runs; overlay cancellation or the success dialog hide
        // it again.
        rootView.show()

        // Only postpaid options need a login or a customer password before cancelling
        if (optionService !is OptionsPostpaidProvider) {
            cancelOptionImpl()
            return
        }

        // Non-null data means the user must confirm through the login overlay first.
        val identityAdminData =
            identityAdminProvider.getIdentityAdminAutoLogin().identityAdminData

        // False when no service is set or delete with a reference number is not supported.
        val isKKWSupported = optionService?.isDeleteSupported() ?: false

        // Branch order matters: the login overlay wins over KKW. Example: postpaid, no auto-login
        // data, supported, referenceNumber null → KKW overlay 456; after it returns "1234", the
        // next confirm falls to else and deletes directly.
        when {
            identityAdminData != null -> {
                val intent = Intent(context, KirkLoginOverlayActivity::class.java).apply {
                    putExtra("USERNAME_ARG", identityAdminData.username)
                    putExtra("LOGIN_ALIAS_ARG", identityAdminData.loginalias)
                    putExtra("EXPIRING_USERNAME_ARG", identityAdminData.expiringPassword)
                }

                appController.startActivityForResultWithTransition(
                    this,
                    intent,
                    458,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }
            isKKWSupported && StringUtils.isEmpty(referenceNumber) -> {
                val intent = Intent(context, EnterKKWOverlayActivity::class.java).apply {
                    putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(context))
                }

                appController.startActivityForResultWithTransition(
                    this,
                    intent,
                    456,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }
            else -> {
                // click_send is tracked only on this direct path; the overlay paths skip it.
                analytics.trackForm(
                    "click_send",
                    productName = optionModel.name,
                    price = optionModel.recurringCharge.toString()
                )

                cancelOptionImpl()
            }
        }
    }

    /**
     * Public because onActivityResult and the error handler call it after an overlay or a retry.
     */
    suspend fun cancelOptionImpl() {
        analytics.trackFormStart(subscriberContext.customerSegment, optionModel.name)
        try {
            // A failure shows as a MiddlewareException, caught below; referenceNumber may still be
            // null here.
            deleteModel = optionService?.deleteOption(
                optionModel.optionId,
                referenceNumber
            )
            // These success events fire only when deleteOption returned without throwing.
            analytics.trackFormSendSuccess(subscriberContext.customerSegment, optionModel.name)
            analytics.trackForm(
                "success",
                true,
                optionModel.name,
                optionModel.recurringCharge.toString()
            )
            analytics.trackEvent(
                "deactivate_product_successful",
                listOf(
                    AnalyticsStringParameter("product_name", optionModel.name),
                    AnalyticsStringParameter("product_variant", "add-on"),
                    AnalyticsStringParameter("product_category", "additional options"),
                    AnalyticsStringParameter("service_application", "cancellation"),
                    AnalyticsStringParameter("dse", "true")
                )
            )

            showCancelConfirmationDialog()
        } catch (mwe: MiddlewareException) {
            //track form result error
            analytics.trackFormSendError(
                StringUtils.isEmpty(mwe.errorMessage),
                mwe.errorCode,
                subscriberContext.customerSegment
            )
            analytics.trackForm(
                "result_error",
                true,
                optionModel.name,
                optionModel.recurringCharge.toString(),
                mwe.errorCode
            )
            // Unlike the load error in onViewCreated, this error screen gets
            // CancelOptionButtonHandler as its callback.
            showErrorScreen(
                "MOBILE_CANCEL_OPTION",
                mwe,
                CancelOptionButtonHandler(this),
            )
        }
    }

    private fun showCancelConfirmationDialog() {
        // Hides the form so only the success overlay remains visible.
        binding!!.content.root.gone()

        //Invalidate cache
        cacheManager.invalidateCategories(
            CacheCategory.PRODUCT,
            CacheCategory.DASHBOARD
        )
        // Example: cancellationDate "31.05." gives the dated text with name and date; null or
        // empty gives the plain text with the name only.
        val message =
            if (deleteModel?.cancellationDate.isNotNullOrEmpty()) {
                getString(
                    R.string.options_cancel_option_done_text_with_date,
                    optionModel.name,
                    deleteModel?.cancellationDate
                )
            } else {
                getString(
                    R.string.options_cancel_option_done_text,
                    optionModel.name
                )
            }

        // The success overlay appears only when the host is an OverlayActivity; otherwise the
        // hidden content is all that changes.
        if (activity is OverlayActivity) {
            val dialog = GeneralSuccessFragments.newInstance(
                true,
                getString(R.string.options_cancel_option_done_title),
                message,
                getString(R.string.options_cancel_option_done_message),
                null,
                false,
                getString(R.string.core_common_close_action),
                null,
                false
            )
            (activity as OverlayActivity).showOverlay(dialog, false)
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyOptionDetailModel? {
        // Side effect: performCancelAction and cancelOptionImpl use the service stored here,
        // chosen by subscriber type.
        optionService = optionServiceProvider.getProviderForType(subscriberContext.getCurrentSubscriber().subscriberType())
        // Returns null when no service was found for the subscriber type.
        return optionService?.getOptionDetail(optionModel.optionId)
    }

    /**
     * The same page key is passed to every error screen in this fragment.
     */
    override fun getAnalyticsPage(): String {
        return "MOBILE_CANCEL_OPTION"
    }

    override fun getScreenIdentifier() = MeinA1Screen.OPTIONS

    /**
     * Also sent as the previous-screen value to the KKW overlay; with a null context it is empty.
     */
    override fun getTitle(context: Context?): String = context?.getString(R.string.options_cancel_option_done_title) ?:""

    /**
     * For a model that is not cancelable, the error screen is shown but the title below is still
     * set; a null model skips the error and gets the plain title.
     */
    override fun updateUI(model: MyOptionDetailModel?) {
        detailModel = model
        detailModel?.run {
            if (!isCancelable) {
                val errorMessage = nonCancelableDisplayMessage
                showErrorScreenWithDetails(
                    null,
                    PrivacyOverlayListener(this@CancelOptionFragment),
                    "MOBILE_CANCEL_OPTION",
                    null,
                    errorMessage
                )
            }
        }
        // Only the dated branch replaces messageText; the plain branch leaves the layout's message
        // as it is.
        if (detailModel?.cancellationDate.isNotNullOrEmpty()) {
            binding!!.titleText.text = getString(
                R.string.options_cancel_option_title_with_date,
                optionModel.name,
                detailModel?.cancellationDate
            )

            binding!!.messageText.text = getString(R.string.options_cancel_option_message)
        } else {
            binding!!.titleText.text = getString(
                R.string.options_cancel_option_title,
                optionModel.name
            )
        }
    }

    /**
     * GA4 defaults that class this screen as a private add-on service page.
     */
    override fun getGA4DefaultParameters() =
        DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
            pageCategory = GA4PageCategory.PRIVATE
        )

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("deactivate add-on",
        "service page")

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
