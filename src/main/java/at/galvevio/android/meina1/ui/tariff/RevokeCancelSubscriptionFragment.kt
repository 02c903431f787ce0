/*
 * Shows an overlay that lets a contract or fixed-line subscriber withdraw a pending cancellation.
 * onViewCreated fills the title with the formatted phone number and the text with the cancellation
 * date, then binds the cancel button to RevokeCancelClickListener. revokeCancelSubscription shows
 * a loading layout, then either opens a login overlay (request 458), opens a KKW entry overlay
 * (request 456) or calls the contract provider. onActivityResult calls it again once either
 * overlay returns RESULT_OK. showError hides the loading layout and shows a network error screen,
 * a contact error screen or a success overlay.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.RevokeCancelBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.NetworkConnectionException
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.providers.common.LinkProvider
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import click.ViewClickBinder
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import java.net.SocketTimeoutException
import kotlin.Lazy
import org.koin.android.ext.android.inject
import subscriber.Subscriber
import mobile.ContractSubscriber
import fixed.FixedSubscriber

class RevokeCancelSubscriptionFragment : BaseOverlayFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * still exists.
     */
    var binding: RevokeCancelBinding? = null
    /**
     * Null until the KKW overlay returns its KKW_ARG extra. While null and the fallback flags
     * allow it, revokeCancelSubscription prompts for KKW; once set, the prompt is skipped and the
     * value is passed to the provider.
     */
    var cancelProductId: String? = null

    private val subscriptionProvider: Lazy<ContractProvider> = inject()

    private val identityAdminProvider: Lazy<LinkProvider> = inject()

    /**
     * Empty until onViewCreated stores the product name, so every event tracked for other
     * subscriber types carries "".
     */
    private var analyticsLabel: String = ""

    override fun getScreenIdentifier() = MeinA1Screen.REVOKE_SUBSCRIPTION

    override fun getAnalyticsPage() = "REVOKE_CANCEL_SUBSCRIPTION"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        pageType = GA4PageType.SERVICE_PAGE,
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        productAssociation = subscriberContext.hasContract(),
    )

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            "retract product cancellation",
            "service page",
        )
    }

    override fun getScreenTitle(context: Context?): String? = context?.getString(R.string.revoke_cancel_subscription_title)

    override fun getTitle(context: Context?): String? = context?.getString(R.string.revoke_cancel_subscription_title)

    /** The toolbar's button shown in onViewCreated closes the screen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.revoke_cancel_overlay_fragment, container, false)
        binding = RevokeCancelBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        secondaryArea?.let { it.gone() }
        primaryArea?.let { it.show() }

        val subscriber: Subscriber = subscriberContext.currentSubscriber()
        // A missing phone number is formatted from "", and the title row is only filled when the
        // formatted result is non-empty.
        val phoneNumber = PhoneNumbers.formatNational(subscriber.phoneNumber() ?: "")
        var dateString = ""
        // Only contract and fixed-line subscribers can revoke a cancellation
        when (subscriber) {
            is ContractSubscriber,
            is FixedSubscriber,
            -> {
                // If formatDate returns null, dateString stays empty and the date text is left
                // untouched.
                dateString = DateFormatUtils.formatDate("dd.MM.yyyy", subscriber.cancellationDate) ?: ""
                analyticsLabel = subscriber.productName
            }
            else -> activity?.finish()
        }
        // For subscriber types other than contract or fixed, dateString is still empty here, so
        // the date line is skipped.
        if (dateString.isNotEmpty()) {
            binding!!.revokeCancelSubscriptionText.show()
            binding!!.revokeCancelSubscriptionText.text = getString(R.string.revoke_cancel_date_info, dateString)
        }
        if (phoneNumber.isNotEmpty()) {
            binding!!.revokeCancelSubscriptionTitle.show()
            binding!!.revokeCancelSubscriptionTitle.text = getString(R.string.revoke_cancel_title, phoneNumber)
        }

        ViewClickBinder.bind(binding!!.cancelButton, RevokeCancelClickListener(this@RevokeCancelSubscriptionFragment))

        // The screen event uses the product name set above as its label.
        analytics.trackEvent(analyticsLabel)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // revokeCancelSubscription suspends, so it runs in the view's lifecycle scope and is
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            when (requestCode) {
                // 458 is the login overlay's request code; any result other than RESULT_OK is
                // ignored, and the loading layout was already hidden when the overlay was started.
                458 -> {
                    when (resultCode) {
                        // Retry after the login overlay finished successfully
                        Activity.RESULT_OK -> {
                            revokeCancelSubscription()
                        }
                    }
                }
                // 456 is the KKW prompt below: the entered customer password goes with the revoke.
                456 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // Setting cancelProductId makes the next call skip the KKW branch. If the
                        // extra is missing, it stays null, and with the same flags the prompt
                        // opens again.
                        cancelProductId = data?.getStringExtra("KKW_ARG")
                        revokeCancelSubscription()
                    }
                }
            }
        }
    }

    internal suspend fun revokeCancelSubscription() {
        // Each exit below hides this layout again: both redirect branches and both outcomes
        // handled by showError.
        binding!!.doubleLayout.root.show()

        // When auto-login data exists, the login overlay takes precedence over the KKW prompt and
        // the direct call, whatever the fallback flags say.
        val identityAdminData = identityAdminProvider.value.getIdentityAdminAutoLogin().identityAdminData
        val middlewareContext = middlewareContext
        val isFallbackEnabled = middlewareContext.isSubServiceEnabledForFallback(
            ContractService::class.java,
            "CTR-REVOKE-CANCEL-SUBSCRIPTION",
        )
        val isUserFallbackEnabled = middlewareContext.isSubServiceEnabledForFallback(
            ContractService::class.java,
            "CTR-REVOKE-CANCEL-SUB-USER",
        )

        if (identityAdminData != null) {
            val appController = appController
            val context = requireContext()
            val intent = Intent(this.context, KirkLoginOverlayActivity::class.java).apply {
                putExtra("USERNAME_ARG", identityAdminData.username)
                putExtra("LOGIN_ALIAS_ARG", identityAdminData.loginalias)
                putExtra("EXPIRING_USERNAME_ARG", identityAdminData.expiringPassword)
            }
            // The result arrives later through onActivityResult with code 458, so the loading
            // layout is hidden now.
            appController.startActivityForResultWithTransition(context, intent, 458, Transition.ENTER_FROM_BOTTOM)
            binding!!.doubleLayout.root.gone()
            return
        } else if (!isFallbackEnabled && isUserFallbackEnabled && cancelProductId == null) {
            val appController = appController
            val context = requireContext()
            val intent = Intent(this.context, EnterKKWOverlayActivity::class.java)
            // The prompt receives this screen's title as its previous screen for tracking.
            intent.putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(this.context))
            appController.startActivityForResultWithTransition(context, intent, 456, Transition.ENTER_FROM_BOTTOM)
            binding!!.doubleLayout.root.gone()
            return
        }

        try {
            // cancelProductId is null here unless a KKW value was collected.
            subscriptionProvider.value.revokeCancelSubscription(cancelProductId)
            analytics.trackEvent(analyticsLabel)
            // A null error means success: showError then opens the success overlay.
            showError(null)
        } catch (error: MiddlewareException) {
            // A null error message is sent as an empty string.
            analytics.trackEvent(analyticsLabel, listOf(AnalyticsStringParameter("error_message", error.errorMessage ?: "")))
            showError(error)
        }
    }

    fun showError(error: MiddlewareException?) {
        binding!!.doubleLayout.root.gone()
        if (error != null) {
            // Connection failures, and errors caused by a socket timeout, go to the generic error
            // screen. Every other middleware error gets the contact error texts and a service line
            // call listener.
            if (error is NetworkConnectionException ||
                error.cause is SocketTimeoutException
            ) {
                showErrorScreen("REVOKE_CANCEL_SUBSCRIPTION", error, ImprovementOverlayListener(this))
            } else {
                with(this) {
                    var title = getString(R.string.contact_information_error_title)
                    var description = getString(R.string.account_brand_error)
                    var label = getString(R.string.contact_information_error_help)
                    val listener = ServiceLineCallListener(this)
                    // The root layout is hidden so the error screen replaces the content.
                    rootLayout?.gone()
                    errorScreen?.bindError(error, listener, title, description, label)
                    errorScreen?.show()
                }
            }
        } else if (activity is OverlayActivity) {
            // The success overlay is shown only when the host is an OverlayActivity; with any
            // other host, success only hides the loading layout.
            val successFragment = GeneralSuccessFragments.newInstance(
                false,
                getString(R.string.revoke_cancel_subscription_title),
                getString(R.string.revoke_cancel_subscription_info),
                null, null, false, null, null, false
            )
            (activity as OverlayActivity).showOverlay(successFragment, false)
        }
    }
}
