/*
 * Drives the confirmation screen for switching a subscriber to another tariff inside an overlay.
 * onViewCreated launches loadData, which either sends the user to a login overlay or resolves a
 * tariff provider, loads the offer into `tariff` and renders it through bindTariff. When the user
 * confirms, onActionClicked checks the contract-summary, terms and online-bill inputs in a fixed
 * order and then hands off to ChangeTariffDetailsFragmentChangeTariffIfPossible. From there,
 * possibly after an activity result, changeTariff submits the change and showSuccessScreen swaps
 * in the success layout. The flags and statuses that loadData and bindTariff store are read later
 * by the confirm and submit steps.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import at.galvevio.android.meina1.util.dp
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.ChangeTariffDetailsBinding
import app.ui.binding.RelativeMultiTextBinding
import app.cache.ServiceCache
import clicks.bind
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.exception.AppException
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.service.config.ServiceStatus
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.CustomerType
import at.galvevio.android.meina1.mwc.service.trf.NotificationType
import at.galvevio.android.meina1.providers.common.LinkProvider
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import at.galvevio.android.meina1.providers.mobile.AvailableTariffsProviderBase
import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector
import at.galvevio.android.meina1.providers.mobile.model.common.ActiveNotificationTypeModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.WebViewOverlayFragment
import at.galvevio.android.meina1.ui.core.views.SelectionChangeListener
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity
import at.galvevio.android.meina1.ui.widget.WebviewCallback
import at.galvevio.android.meina1.util.UsernameRequiredDialog
import at.galvevio.android.meina1.util.clearErrorOnTextChange
import at.galvevio.android.meina1.util.coloredText
import at.galvevio.android.meina1.util.dpToPx
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboard
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.isNotNullOrBlank
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.validEmail
import tariff.ChangeTariffDetailsViewModel
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * Registers itself as `callback` on the checkbox views in bindTariff, so their selection events
 * arrive through onSelectionChanged, and web views they open come back through showWebview.
 */
class ChangeTariffDetailsFragment : BaseOverlayFragment(), WebviewCallback, SelectionChangeListener {

    companion object {
        const val NO_RESULT_CODE = 0

        /**
         * Returns true when there is no tariff or no totalCommitment, and otherwise only for up to
         * 24 MONTHLY or up to 2 YEARLY. For example, 36 MONTHLY fails the first bracket on the
         * duration and the second on the unit, so it returns false. 2 YEARLY passes the second
         * bracket and returns true. Any other duration unit returns false. bindTariff uses the
         * result to choose the small-business text and to fill COMMITMENT_24_MONTHS_ARG.
         */
        fun isCommitmentValid(tariff: ChangeTariffDetailsViewModel?): Boolean {
            val commitment = tariff?.totalCommitment ?: return true
            // commitment of at most 24 months or 2 years
            if ((commitment.duration > 24 || commitment.durationUnit != DurationUnit.MONTHLY) &&
                (commitment.duration > 2 || commitment.durationUnit != DurationUnit.YEARLY)
            ) {
                return false
            }
            return true
        }
    }

    /**
     * These providers are resolved from Koin on the first `.value` access rather than when the
     * fragment is built. SYNCHRONIZED makes that first resolution happen once, even across
     * threads.
     */
    private val subscriptionProvider: Lazy<ContractProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContractProvider>() }
    private val mobilPointsProvider: Lazy<MobilPointsProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MobilPointsProvider>() }
    /**
     * Supplies the identity-admin auto-login data. A non-null result makes loadData open the login
     * overlay instead of binding the tariff.
     */
    private val identityAdminProvider: Lazy<LinkProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LinkProvider>() }
    private val contractProvider: Lazy<ContractProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContractProvider>() }
    private val cacheManager: Lazy<ServiceCache> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ServiceCache>() }
    /**
     * Used only by changeTariff, after a change that carried a customer id.
     */
    private val notificationHelper: Lazy<UsernameRequiredDialog> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UsernameRequiredDialog>() }
    /**
     * Chosen in loadData by the current subscriber's type. If it stays null, `tariff` is null and
     * changeTariff's provider calls are skipped by the `?.`.
     */
    var tariffProvider: AvailableTariffsProviderBase? = null
    private val tariffRepository: SubscriberProviderSelector by inject()

    /**
     * Assigned in onViewCreated before loadData is launched. bindTariff passes it to every
     * checkbox view, so it must exist before any bind.
     */
    internal lateinit var pdfDownloadListener: TariffLoadingCallback

    /**
     * Non-null only between onCreateView and onDestroyView. Every `binding!!` below assumes the
     * view is still alive.
     */
    internal var binding: ChangeTariffDetailsBinding? = null

    /**
     * Filled by loadData. onActionClicked may overwrite its activeInvoiceType with the user's
     * online-bill choice, and changeTariff hands the whole object to the provider.
     */
    internal var tariff: ChangeTariffDetailsViewModel? = null
    /**
     * Snapshot of tariff.activeInvoiceType, taken at the start of onActionClicked. changeTariff
     * puts it back when the change fails, so a retry starts from the original invoice type.
     */
    private var invoiceType: InvoiceTypeModel? = null

    private var showHints: Boolean = false
    /**
     * Only ever set to true, by bindTariff, when an antivirus note, removed options or the
     * online-bill section are shown. It then reveals hintsSeparator.
     */
    internal var changeInProgress: Boolean = false
    /**
     * Set by showSuccessScreen, written to the saved state and read back in onCreate.
     */
    private var showSuccess: Boolean = false

    /**
     * Both values come from middleware sub-service flags in loadData. They are internal and are
     * not read elsewhere in this class.
     */
    internal var tariffCheckPassed: Boolean = false
    internal var kkwRequired: Boolean = false

    /**
     * Stays UNSUPPORTED until loadData asks the middleware. The contract-summary sections and
     * checks only apply when it is ENABLED or FORBIDDEN.
     */
    private var eeccServiceStatus = ServiceStatus.UNSUPPORTED
    /**
     * Copied from tariff.eeccAvailable in bindTariff, so it becomes null when there is no tariff.
     * isEeccCheckRequired needs it to be exactly true.
     */
    private var eeccEligible: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the success flag after recreation. With no saved state it defaults to false.
        showSuccess = savedInstanceState?.getBoolean(SHOW_SUCCESS_ARG, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        val view = inflater.inflate(R.layout.change_tariff_details, container, false)
        binding = ChangeTariffDetailsBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references when the view is destroyed. Work launched in viewLifecycleOwner's
        // scope is cancelled at the same point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before the launch, because bindTariff inside loadData passes this listener
        // to the checkbox views.
        pdfDownloadListener = TariffLoadingCallback(this)
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * Shows the loading layout, reads the three service flags, then either starts the login
     * overlay or builds and binds the tariff. A MiddlewareException passes the exception to the
     * error screen, while an AppException passes null. Both errors use TariffErrorScreenCallback.
     */
    internal suspend fun loadData() {
        binding!!.loadingLayout.root.show()
        try {
            val identityAdmin = identityAdminProvider.value.getIdentityAdminAutoLogin().identityAdminData
            val middlewareContext = middlewareContext
            tariffCheckPassed =
                middlewareContext.isSubServiceEnabledForFallback(TariffService::class.java, "TRF-CHG")

            kkwRequired = middlewareContext.isSubServiceEnabledForFallback(
                TariffService::class.java,
                "TRF-CHG-KKW"
            )

            // The contract-summary status is looked up for the fallback subscriber, not the
            // current one.
            eeccServiceStatus = middlewareContext.getSubServiceStatus(
                ContractService::class.java,
                "CTR-GET-EECC",
                middlewareContext.getFallbackSubscriber()
            )
            // With identity-admin data the user must log in first. The returned 458 result makes
            // onActivityResult run loadData again. The early return still passes through finally,
            // which hides the loader.
            if (identityAdmin != null) {
                appController.startActivityForResultWithTransition(
                    requireContext(),
                    Intent(context, KirkLoginOverlayActivity::class.java).apply {
                        putExtra("USERNAME_ARG", identityAdmin.username)
                        putExtra("LOGIN_ALIAS_ARG", identityAdmin.loginalias)
                        putExtra("EXPIRING_USERNAME_ARG", identityAdmin.expiringPassword)
                    },
                    458,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
                return
            } else {
                // A missing KKW_ARG becomes an empty string before it reaches the provider.
                val kkw = arguments?.getString("KKW_ARG") ?: ""
                tariffProvider = tariffRepository.getProvider(subscriberContext.getCurrentSubscriber().subscriberType())

                if (tariffProvider != null) {
                    // The -1 and "" defaults apply only when there is no arguments bundle at all.
                    // A bundle that lacks OFFER_ID_ARG yields 0 from getInt.
                    this.tariff = tariffProvider!!.changeTariffDetailsViewModel(
                        arguments?.getInt("OFFER_ID_ARG") ?: -1,
                        arguments?.getString("OPTION_ID_ARG") ?: "",
                        kkw
                    )
                } else {
                    tariff = null
                }
                // Called even with a null tariff. The null-safe reads then leave the texts empty
                // and skip the optional sections.
                bindTariff(tariff)
            }
        } catch (e: MiddlewareException) {
            showErrorScreen("TARIFF_CHANGE", e, TariffErrorScreenCallback(this))
        } catch (e: AppException) {
            showErrorScreen("TARIFF_CHANGE", null, TariffErrorScreenCallback(this))
        } finally {
            // finally also runs when the coroutine is cancelled because the view is being
            // destroyed. The view check keeps it from dereferencing a binding that onDestroyView
            // has already cleared.
            if (view != null) {
                binding!!.loadingLayout.root.gone()
            }
        }
    }

    /**
     * Submits the change through the provider, passing customerId when present and showing the
     * username dialog afterwards. After submitting it logs success, clears the PRODUCT and
     * DASHBOARD caches so later screens reload, validates the subscription provider, and moves on
     * to the success screen. A MiddlewareException restores the saved invoice type and opens the
     * error screen. That screen's TariffChangeCallback keeps the same customerId for a retry.
     */
    internal suspend fun changeTariff(customerId: String?) {
        // The code is read before the call, so the analytics event reports the tariff that was
        // requested.
        val finalTariffCode = tariff?.code
        val subscriber = subscriberContext.getCurrentSubscriber()
        binding!!.loadingLayout.root.show()
        try {
            val offerId = arguments?.getInt("OFFER_ID_ARG") ?: -1
            val optionId = arguments?.getString("OPTION_ID_ARG") ?: ""
            val eventInfo = subscriber.productName

            if (customerId != null) {
                tariffProvider?.changeTariff(offerId, optionId, customerId, tariff)
                notificationHelper.value.showUsernameDialog(context)
            } else {
                tariffProvider?.changeTariff(offerId, optionId, null, tariff)
            }

            // track success
            analytics.trackEvent("success")
            analytics.logEvent(
                "show_success",
                listOf(
                    AnalyticsStringParameter("option_name", "tariff change"),
                    AnalyticsStringParameter("option", finalTariffCode ?: ""),
                    AnalyticsStringParameter("event_info", eventInfo),
                    AnalyticsStringParameter("service_application", "tariff change"),
                    AnalyticsStringParameter("dse", "true")
                )
            )
            cacheManager.value.invalidateCategories(CacheCategory.PRODUCT, CacheCategory.DASHBOARD)
            subscriptionProvider.value.validate()

            // A null hasMobilpoints counts as false.
            loadMobilpointsAndShowSuccess(tariff?.hasMobilpoints == true)
        } catch (e: MiddlewareException) {
            // track error
            tariff?.activeInvoiceType = invoiceType

            analytics.trackEvent("result_error")
            // show error
            showErrorScreen("TARIFF_CHANGE", e, TariffChangeCallback(this, customerId))
        }
    }

    /**
     * The first flag follows the tariff. The second is true only when the current points,
     * converted with toInt, are above zero: "0" gives false and "150" gives true. If the points
     * cannot be loaded, both flags become false.
     */
    private suspend fun loadMobilpointsAndShowSuccess(showMobilPoints: Boolean) {
        try {
            val points = mobilPointsProvider.value.getMobilPoints().currentPoints
            showSuccessScreen(
                showMobilPoints,
                points != null && points.toInt() > 0
            )
        } catch (e: MiddlewareException) {
            showSuccessScreen(false, false)
        }
    }

    /**
     * Does nothing without a view. Otherwise it hides the loader and the overlay action and shows
     * the success layout. Its text names the current phone number, bolded and prefixed with "+".
     * The offer container is hidden only when both flags are false.
     */
    private fun showSuccessScreen(
        showMobilPoints: Boolean,
        mobilPointsAvailable: Boolean = false,
    ) {
        if (view != null) {
            binding!!.loadingLayout.root.gone()
            overlayAction?.gone()
            showSuccess = true
            binding!!.successLayout.root.show()

            // The formatted string is parsed as HTML in legacy mode, so the bold tag around the
            // number is rendered rather than shown.
            binding!!.successLayout.successText.text = HtmlCompat.fromHtml(
                getString(
                    if (showMobilPoints) R.string.success_text_mobilpoints else R.string.success_text,
                    "<b>+${subscriberContext.getCurrentSubscriber().phoneNumber()}</b>"
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // mobilpoints and offers
            if (!mobilPointsAvailable && !showMobilPoints) {
                binding!!.successLayout.nextOfferContainer.gone()
            } else {
                val shopUrl = getString(R.string.shop_url)
                binding!!.successLayout.nextOfferContainer.show()
                binding!!.successLayout.nextOfferSeparator.setText(
                    getString(
                        if (showMobilPoints) R.string.shopping_mobilpoints else R.string.shopping_discard
                    )
                )

                binding!!.successLayout.nextOfferBanner.bind(ShopLinkClickListener(this, shopUrl))
                binding!!.successLayout.offerShopLink.bind(MobilpointsShopClickListener(this, shopUrl))
            }

            // faq links
            var faqShown = false
            if (showMobilPoints || mobilPointsAvailable) {
                faqShown = true
            }

            // Postpaid subscribers always get the invoice FAQ link. Prepaid subscribers get the
            // bfree links and lose the postpaid ones. Any other subscriber type matches neither
            // branch and keeps the links as inflated. Each URL is read from remote config.
            if (subscriberContext.getCurrentSubscriber().getSubscriberType() == SubscriberType.MOBILE_POSTPAID) {
                setupFaqLink(
                    R.string.faq_link_invoice,
                    meinA1RemoteConfig.getString("faq_invoice_url"),
                    binding!!.successLayout.linkSupportInvoices
                )

                if (faqShown) {
                    binding!!.successLayout.linkSupportMobilpoints.show()
                    setupFaqLink(
                        R.string.faq_link_mobilpoints_summary,
                        meinA1RemoteConfig.getString("faq_mobilpoints_summary_url"),
                        binding!!.successLayout.linkSupportMobilpoints
                    )
                    binding!!.successLayout.linkSupportNewPhone.show()
                    setupFaqLink(
                        R.string.faq_link_mobilpoints_usage,
                        meinA1RemoteConfig.getString("faq_mobilpoints_usage_url"),
                        binding!!.successLayout.linkSupportNewPhone
                    )
                } else {
                    binding!!.successLayout.linkSupportMobilpoints.gone()
                    binding!!.successLayout.linkSupportNewPhone.gone()
                }
            } else if (subscriberContext.getCurrentSubscriber().getSubscriberType() == SubscriberType.MOBILE_PREPAID) {
                // bfree faq links
                binding!!.successLayout.linkSupportBfreeFreeunits.show()
                setupFaqLink(
                    R.string.faq_link_bfree_freeunits,
                    meinA1RemoteConfig.getString("faq_bfree_freeunits_url"),
                    binding!!.successLayout.linkSupportBfreeFreeunits
                )

                binding!!.successLayout.linkSupportBfreeCredit.show()
                setupFaqLink(
                    R.string.faq_link_bfree_credit,
                    meinA1RemoteConfig.getString("faq_bfree_credit_url"),
                    binding!!.successLayout.linkSupportBfreeCredit
                )

                // hide postpaid links
                binding!!.successLayout.linkSupportInvoices.gone()
                binding!!.successLayout.linkSupportMobilpoints.gone()
                binding!!.successLayout.linkSupportNewPhone.gone()
            }
            // ratings
            if (meinA1RemoteConfig.getBoolean("store_rating_tariff")) {
                // The rating view calls back into this fragment. Its close() then lands in
                // onRatingSubmitted.
                binding!!.successLayout.ratingView.bindCallbacks(this, false)
            } else {
                binding!!.successLayout.ratingContainer.gone()
            }

            // finish
            binding!!.successLayout.overlayCloseButton.setText(R.string.login_close)
            binding!!.successLayout.overlayCloseButton.bind(FinishActivityClickListener(this))

            // Reports success to the calling activity. When the fragment is detached, activity is
            // null and nothing is set.
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Shows the title in the brand colour and makes the view open a help article with that title
     * and URL.
     */
    private fun setupFaqLink(@StringRes stringId: Int, url: String, targetView: TextView) {
        val title = getString(stringId)
        targetView.text = requireContext().coloredText(R.color.brand_primary, title)
        targetView.bind(HelpArticleClickListener(this, title, url))
    }

    /**
     * Renders the loaded tariff. At most one of three checkbox setups is chosen. Small-business
     * customers always get eeccCheckview with commitment-dependent text. Postpaid subscribers with
     * an available contract summary and status ENABLED or FORBIDDEN get eeccDocumentCheckview when
     * legal documents exist, and eeccCheckview with the PDF link otherwise. onActionClicked
     * repeats these conditions to decide which boxes must be accepted.
     */
    private fun bindTariff(tariff: ChangeTariffDetailsViewModel?) {
        val context = this.context
        binding!!.loadingLayout.root.gone()
        eeccEligible = tariff?.eeccAvailable

        if (subscriberContext.isSunrise()) {
            // sunrise
            binding!!.titleText.setText(R.string.sunrise_packets_title)
        }

        val customerDataModel = subscriberContext.contractSubscriptions
        val customerType = customerDataModel?.customerType
        // This branch wins whatever the tariff's contract-summary flags or the service status are.
        if (customerType == CustomerType.SMALL_BUSINESS) {
            binding!!.eeccCheckview.run {
                callback = this@ChangeTariffDetailsFragment
                callbackString = "verzicht_vzf"
                text =
                    if (isCommitmentValid(tariff)) context?.getString(R.string.tariff_change_verzicht_text_small_business_eecc) ?: ""
                    else context?.getString(R.string.tariff_change_verzicht_text_small_business) ?: ""
                linkText = context?.getString(R.string.tariff_change_verzicht_text_small_business_link) ?: ""
                // The linked fragment receives the same isCommitmentValid result as the text
                // above.
                linkFragment = (TariffChangeFragment().apply {
                    arguments = bundleOf("COMMITMENT_24_MONTHS_ARG" to isCommitmentValid(tariff))
                })
                dialogText = context?.getString(R.string.tariff_change_verzicht_text_small_business_dialog) ?: ""
                bindView(this@ChangeTariffDetailsFragment, pdfDownloadListener)
            }

            binding!!.eeccCheckviewContainer.show()
        } else if (subscriberContext.getCurrentSubscriber().getSubscriberType() == SubscriberType.MOBILE_POSTPAID && tariff?.eeccAvailable == true && (eeccServiceStatus == ServiceStatus.ENABLED ||
                    eeccServiceStatus == ServiceStatus.FORBIDDEN) &&
            tariff.legalDocuments?.isNotEmpty() == true
        ) {
            // The legal documents are copied into a mutable list for the view. The smart cast on
            // tariff holds because the condition checked tariff?.eeccAvailable == true.
            binding!!.eeccDocumentCheckview.run {
                callback = this@ChangeTariffDetailsFragment
                callbackString = "agb"
                legalDocuments = tariff.legalDocuments.toMutableList()
                linkUrl = tariff.eeccPdfUrl
                bindView(this@ChangeTariffDetailsFragment, pdfDownloadListener)
            }
            binding!!.eeccDocumentCheckviewContainer.show()
        } else if (subscriberContext.getCurrentSubscriber().getSubscriberType() == SubscriberType.MOBILE_POSTPAID && tariff?.eeccAvailable == true && (eeccServiceStatus == ServiceStatus.ENABLED ||
                    eeccServiceStatus == ServiceStatus.FORBIDDEN)
        ) {
            binding!!.eeccCheckview.run {
                callback = this@ChangeTariffDetailsFragment
                callbackString = "agb"
                linkUrl = tariff.eeccPdfUrl
                bindView(this@ChangeTariffDetailsFragment, pdfDownloadListener)
            }
            binding!!.eeccCheckviewContainer.show()
        }

        // Prepaid subscribers get the info block, and the terms view also gets the tariff's PDF
        // URL.
        if (subscriberContext.getCurrentSubscriber().getSubscriberType() == SubscriberType.MOBILE_PREPAID) {
            binding!!.prepaidInfo.show()
            binding!!.agbCheckview.eeccPdfUrlPrepaid = tariff?.eeccPdfUrl
        }
        // The terms checkbox appears only when there are no legal documents. onActionClicked
        // requires its acceptance under that same condition.
        if (tariff?.legalDocuments?.isNotEmpty() == true) {
            binding!!.agbCheckview.gone()
        } else {
            binding!!.agbCheckview.run {
                smallBusiness = customerType == CustomerType.SMALL_BUSINESS
                callback = this@ChangeTariffDetailsFragment
                callbackString = "agb"
                bindContent(this@ChangeTariffDetailsFragment, pdfDownloadListener)
            }
        }
        // Clears any earlier rows, so a second bindTariff, for example after the login overlay
        // reruns loadData, does not duplicate the costs.
        binding!!.changeTariffCosts.removeAllViews()

        // name and short description
        binding!!.changeTariffName.text = tariff?.title
        binding!!.changeTariffDescription.text = tariff?.description

        // antivirus
        if (tariff?.antivirus == true) {
            binding!!.changeTariffAntivirus.show()
            changeInProgress = true
        } else {
            binding!!.changeTariffAntivirus.gone()
        }

        tariff?.costs?.let {
            // Each row after the first is preceded by a separator. Three costs, for example, give
            // row, separator, row, separator, row.
            for ((index, cost) in it.withIndex()) {
                if (index >= 1) {
                    val separator = layoutInflater.inflate(
                        R.layout.item_separator,
                        binding!!.changeTariffCosts, false
                    )
                    binding!!.changeTariffCosts.addView(separator)
                }

                val row = RelativeMultiTextBinding.inflate(layoutInflater, binding!!.changeTariffCosts, false)

                row.listRowItemTitle.text = cost.title

                // details
                if (!cost.description.isNullOrBlank()) {
                    row.listRowItemDescription.text = cost.description
                } else {
                    row.listRowItemDescription.gone()
                }

                // interval
                row.listRowItemInfo.text = cost.price

                // details after
                if (!cost.durationUnit.isNullOrBlank()) {
                    row.listRowItemInfoDescription.text = cost.durationUnit
                } else {
                    row.listRowItemInfoDescription.gone()
                }

                binding!!.changeTariffCosts.addView(row.root)
            }
        }

        // overall cost info
        if (!tariff?.overallCostTitle.isNullOrBlank() || !tariff?.overallCostText.isNullOrBlank()) {
            // With a title, the text is added only if it is non-blank too. With only a text, just
            // the text is set. With neither, the block is hidden.
            if (!tariff?.overallCostTitle.isNullOrBlank()) {
                binding!!.overallCostInfo.setTitle(tariff?.overallCostTitle)
                if (!tariff!!.overallCostText.isNullOrBlank()) {
                    binding!!.overallCostInfo.setText(tariff.overallCostText)
                }
            } else if (!tariff?.overallCostText.isNullOrBlank()) {
                binding!!.overallCostInfo.setText(tariff?.overallCostText)
            }
        } else {
            binding!!.overallCostInfo.gone()
        }

        // old tariff
        binding!!.changeTariffOldName.text = tariff?.removedOptions?.firstOrNull()?.title
        // The first removed option is the old tariff. With no removed options, both fields are set
        // to null.
        binding!!.changeTariffOldPrice.text = tariff?.removedOptions?.firstOrNull()?.price

        // removed options, the first entry is the old tariff
        val optionCount = tariff?.removedOptions?.size ?: 0
        // Counts the removed options without the old tariff. Three entries give 2 dropped options,
        // and the count links to a list of them. A single entry gives 0: the count is hidden but
        // the container keeps its layout state. An empty list hides both the container and the
        // count.
        var removalSize = optionCount
        if (removalSize > 0) {
            removalSize -= 1
        }

        if (removalSize > 0) {
            changeInProgress = true
            binding!!.droppedOptionsContainer.show()
            binding!!.changeTariffRemovedOptionsCount.text = getString(R.string.tariff_change_removed_options, removalSize.toString())
            binding!!.changeTariffRemovedOptionsCount.bind(TariffCountClickListener(this@ChangeTariffDetailsFragment, removalSize))
        } else if (optionCount == 0) {
            binding!!.droppedOptionsContainer.gone()
            binding!!.changeTariffRemovedOptionsCount.gone()
        } else {
            changeInProgress = true
            binding!!.changeTariffRemovedOptionsCount.gone()
        }

        // sob
        if (tariff?.activeInvoiceType?.isSOBWithValidEmail != true && tariff?.isSOBAvailable == true) {
            // Offered only when online billing is available and the current invoice is not already
            // online billing with a valid email.
            changeInProgress = true
            binding!!.onlinebillContainer.show()

            // layout configuration
            binding!!.onlinebillInputlayout.clearErrorOnTextChange()

            // toggle
            binding!!.onlinebillToggle.bind(ToggleClickListener(this))

            // switch
            binding!!.onlinebillCheckbox.setOnCheckedChangeListener(PermissionsCheckedChangeListener(this))
        } else {
            binding!!.onlinebillContainer.gone()
        }

        // One separator covers any of the optional sections that set changeInProgress.
        if (changeInProgress) {
            binding!!.hintsSeparator.show()
        }

    }

    /**
     * The rating view calls close after the feedback page opened: the rating is given.
     */
    override fun close() = onRatingSubmitted(false)

    /**
     * The value argument is ignored. The call logs a click and animates the next layout change of
     * the rating container.
     */
    fun onRatingSubmitted(value: Boolean) {
        analytics.trackEvent("click_send")
        TransitionManager.beginDelayedTransition(binding!!.successLayout.ratingContainer, null)
    }

    /**
     * True only for postpaid subscribers with a non-blank contract-summary PDF URL, eeccEligible
     * set to true, status ENABLED or FORBIDDEN, and legal-document presence equal to the argument.
     * With no legal documents, isEeccCheckRequired(true) is false and isEeccCheckRequired(false)
     * is true. For any one tariff, the two calls can therefore never both be true.
     */
    private fun isEeccCheckRequired(hasLegalDocuments: Boolean): Boolean {
        if (subscriberContext.getCurrentSubscriber().getSubscriberType() == SubscriberType.MOBILE_POSTPAID &&
            tariff?.eeccPdfUrl.isNotNullOrBlank() && eeccEligible == true && (tariff?.legalDocuments.isNullOrEmpty().not() == hasLegalDocuments) &&
            (eeccServiceStatus == ServiceStatus.ENABLED || eeccServiceStatus == ServiceStatus.FORBIDDEN)
        ) {
            return true
        }
        return false
    }

    /**
     * The overlay's action (the confirm control) runs onScreenShown.
     */
    override fun onScreenShown() = onActionClicked()

    /**
     * Runs the checks in order: document contract summary, small business, plain contract summary,
     * online-bill email, terms. The first failing check scrolls toward the offending view and
     * returns without submitting. The invoice type is saved before any online-bill change, so
     * changeTariff can restore it.
     */
    fun onActionClicked() {
        val isSobActive = tariff?.activeInvoiceType?.isSOBWithValidEmail == true
        val isSobAvailable = tariff?.isSOBAvailable == true

        analytics.trackEvent("click_send")

        invoiceType = tariff?.activeInvoiceType
        if (isEeccCheckRequired(true)) {
            if (!binding!!.eeccDocumentCheckview.checkAccepted()) {
                binding!!.contentScrollview.smoothScrollTo(0, binding!!.eeccDocumentCheckview.bottom + 500.dp)
                return
            }
        }

        val customerDataModel = subscriberContext.contractSubscriptions
        if (customerDataModel?.customerType == CustomerType.SMALL_BUSINESS) {
            if (!binding!!.eeccCheckview.checkAccepted()) {
                binding!!.contentScrollview.smoothScrollTo(0, binding!!.eeccCheckview.bottom + 500.dp)
                return
            }
        }

        if (isEeccCheckRequired(false)) {
            if (!binding!!.eeccCheckview.checkAccepted()) {
                binding!!.contentScrollview.smoothScrollTo(0, binding!!.eeccCheckview.bottom + 500.dp)
                return
            }
        }

        // If the online-bill box is left unchecked, the tariff keeps its current invoice type.
        if (!isSobActive && isSobAvailable) {
            // sob
            if (binding!!.onlinebillCheckbox.isChecked) {
                val email = binding!!.onlinebillInput.text.toString()

                // An invalid email marks the input, shows the portal note dialog and stops.
                // tariff.activeInvoiceType is left unchanged in that case.
                if (!email.validEmail()) {
                    binding!!.onlinebillInputlayout.run {
                        isErrorEnabled = true
                        error = getString(R.string.settings_invalid_email)
                    }
                    showInfoDialog(
                        getString(R.string.tariff_change_sob_portal_note_title),
                        getString(R.string.tariff_change_sob_portal_note_text)
                    )

                    binding!!.contentScrollview.smoothScrollTo(0, binding!!.onlinebillContainer.bottom + 500.dp)
                    return
                } else {
                    // The chosen invoice type travels inside tariff, which is passed to
                    // the provider's changeTariff in changeTariff.
                    val activeNotificationModel = ActiveNotificationTypeModel()
                    activeNotificationModel.type = NotificationType.EMAIL
                    activeNotificationModel.value = email


                    val model = InvoiceTypeModel().apply {
                        code = InvoiceTypeCode.SOB
                        activeNotificationType = activeNotificationModel
                    }

                    tariff?.activeInvoiceType = model
                }
            }
        }

        // accept agb
        if (!binding!!.agbCheckview.checkAccepted() && tariff?.legalDocuments.isNullOrEmpty()) {
            // The terms are only required when the tariff has no legal documents, matching the
            // visibility set in bindTariff.
            binding!!.contentScrollview.smoothScrollTo(0, binding!!.agbCheckview.bottom + 500.dp)
            return
        }

        hideKeyboardForFragment()
        // Builds the helper for this fragment and invokes it straight away inside the view
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            ChangeTariffDetailsFragmentChangeTariffIfPossible(this@ChangeTariffDetailsFragment)()
        }
    }


    /**
     * Opens the URL without auto-login. If the host is not a ChangeTariffDetailsActivity, the safe
     * cast yields null and nothing is shown.
     */
    fun openWebview(title: String?, url: String?) {
        val args = bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to title,
            "WEBVIEW_USE_AUTO_LOGIN_ARG" to false
        )

        // opens the web view on top of this overlay
        val fragment = WebViewOverlayFragment().apply { arguments = args }
        (activity as? ChangeTariffDetailsActivity)?.showFragment(fragment)
    }

    /**
     * Requires the host to be a ChangeTariffDetailsActivity. Any other host makes the cast throw.
     */
    override fun showWebview(fragment: A1WebviewFragment) {
        if (activity != null) {
            (activity as ChangeTariffDetailsActivity).showFragment(fragment)
        }
    }

    override fun getAnalyticsPage(): String {
        return "TARIFF_CHANGE"
    }

    /**
     * Default GA4 parameters sent with this page's tracking.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return DefaultAnalyticsParams(serviceApplication = "tariff change", pageType = GA4PageType.CHECKOUT_PAGE, pageCategory = GA4PageCategory.PRIVATE, pageProductCategory = GA4PageProductCategory.MOBILE,contentCategory = GA4ContentCategory.SALES)
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel("tariff change purchase", "checkout page")
    }

    override fun getScreenIdentifier(): MeinA1Screen? {
        return MeinA1Screen.TARIFF_CHANGE
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.tariff_change_details_title)
    }

    /**
     * The screen title reuses the subtitle string.
     */
    override fun getScreenTitle(context: Context?): String? = getSubtitle(context)

    fun getSubtitle(context: Context?): String? {
        return context?.getString(R.string.tariff_change_details_subtitle)
    }

    /**
     * The reload runs in the view lifecycle scope, so it is dropped if the view is destroyed. 458
     * must match the request code used in loadData; 456 brings the customer password that
     * ChangeTariffDetailsFragmentChangeTariffIfPossible asked for.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        viewLifecycleOwner.lifecycleScope.launch {
            if (requestCode == 458 && resultCode == Activity.RESULT_OK) {
                loadData()
            } else if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
                // The KKW_ARG extra becomes the customer id. If the extra is missing, changeTariff
                // runs without one and skips the username dialog.
                changeTariff(intent?.getStringExtra("KKW_ARG"))
            }
        }
    }

    /**
     * The callbackString, "agb" or "verzicht_vzf", is ignored. Every selection change logs the
     * same "permissions" event.
     */
    override fun onSelectionChanged(callbackString: String) = onChecked(callbackString)

    fun onChecked(callbackString: String) {
        analytics.trackEvent("permissions")
    }

    fun onUnchecked() {
    }

    /**
     * Unlike most methods here, it reaches the binding null-safely, so with no view it does
     * nothing.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) binding?.loadingLayout?.root?.show() else binding?.loadingLayout?.root?.gone()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads.
        outState.putBoolean(SHOW_SUCCESS_ARG, showSuccess)
    }

    override fun closeScreen() = onClose()

    /**
     * A cancel event is logged only while the success layout is still GONE, meaning the user
     * leaves before a completed change. closeScreen then proceeds as in the base class.
     */
    fun onClose() {
        if (binding!!.successLayout.root.visibility == View.GONE) {
            analytics.trackEvent("cancel")
        }
        super.closeScreen()
    }

}

/**
 * File-private key shared by onCreate and onSaveInstanceState.
 */
private const val SHOW_SUCCESS_ARG = "SHOW_SUCCESS_ARG"
