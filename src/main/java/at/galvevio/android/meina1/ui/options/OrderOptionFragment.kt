/*
 * Shows the details of one purchasable add-on option in an overlay and lets the user order it.
 * When the view is created, a coroutine on the view lifecycle reads the fragment arguments, picks
 * the prepaid or postpaid provider for the current subscriber and calls showDetails. showDetails
 * loads the option into the shared option field and passes it to updateUI, which fills the
 * headline, description, facts, prices, Deezer, terms and dropped-option sections. The primary
 * action calls orderOption, which adds the option through the provider, invalidates caches,
 * records analytics and opens a success overlay, or an error screen when the middleware fails.
 * Fields such as provider, subscriberId, option and hasPromotion are filled while loading and read
 * later when ordering and tracking, so showDetails has to run before an order.
 */
package at.galvevio.android.meina1.ui.options

import viewutils.onClick
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.exception.AppException
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.CustomerType
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsSource
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsProvider
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.core.views.DeezerFragment
import at.galvevio.android.meina1.ui.core.views.DeezerWebviewInvoker
import at.galvevio.android.meina1.ui.core.views.SelectionChangeListener
import at.galvevio.android.meina1.ui.core.views.ShowDeezerAction
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.UsernameRequiredDialog
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.setVisible
import at.galvevio.android.meina1.util.show
import analytics2.AnalyticsDoubleParameter
import analytics2.AnalyticsListParameter
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.cache.ServiceCache
import app.format.DurationFormatter
import app.format.PriceFormatter
import app.ui.binding.ContentLayoutBinding
import locator.ServiceLocator
import strings.StringUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode

/**
 * Registered as the callback of the terms check view in updateUI, so selection changes there
 * arrive in onSelectionChanged.
 */
class OrderOptionFragment : BaseOverlayFragment(), SelectionChangeListener {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access below relies on
     * running inside that window.
     */
    internal var binding: ContentLayoutBinding? = null
    /**
     * Resolved once in onViewCreated. Its concrete type (PrepaidOptionsProvider or
     * OptionsPostpaidProvider) decides how the option is looked up, which id is sent when ordering
     * and whether the one-time charge line is visible.
     */
    private var provider: PrepaidOptionsSource? = null
    /**
     * Looked up again by id on each updateUI call; stays null when the child fragment manager
     * holds no fragment with that id.
     */
    private var deezerFragment: DeezerFragment? = null
    /**
     * Last loaded option, written by showDetails and read by closeScreen, onSelectionChanged,
     * performPrimaryAction, the checkout analytics and trackPurchaseEvent. It keeps its previous
     * value (null at first) when the provider is neither of the two supported types.
     */
    private var option: AvailableOptionViewModel? = null
    /**
     * Set when the loaded option has promoted facts. It is only ever set to true, so a reload
     * keeps an earlier true value.
     */
    private var hasPromotion = false
    /**
     * Taken from the "KKW_ARG" argument; null when absent. It is passed to every provider call
     * and, when non-null, triggers the username dialog after an order.
     */
    private var subscriberId: String? = null
    /**
     * Read from the arguments under a key that comes from a string resource; false when the
     * argument or the whole arguments bundle is missing.
     */
    private var showOtherOptionsLink = false
    /**
     * Assigned in the coroutine launched by onViewCreated before showDetails runs; updateUI passes
     * it to bindContent, so reading it earlier would throw.
     */
    private lateinit var pdfDownloadListener: RootVisibilityCallback

    /**
     * Each lazy service is fetched from ServiceLocator on first use and reused afterwards;
     * SYNCHRONIZED makes one thread do the lookup.
     */
    private val factsRenderer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLocator[SnippetRenderer::class.java]
    }
    private val priceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLocator[PriceFormatter::class.java]
    }

    /**
     * Built with requireContext, so the first access has to happen while the fragment is attached.
     */
    private val durationFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DurationFormatter(requireContext()) }
    private val cacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLocator[ServiceCache::class.java]
    }
    private val usernameDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLocator[UsernameRequiredDialog::class.java]
    }
    /**
     * Maps the subscriber type of the current subscriber to the matching options provider in
     * getOptionProvider.
     */
    private val optionsRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLocator[SubscriberProviderRouter::class.java]
    }

    /**
     * The prepaid or postpaid options provider of the current product.
     */
    private fun getOptionProvider(): PrepaidOptionsSource =
        optionsRouter.getProviderForType(subscriberContext.getCurrentSubscriber().subscriberType())

    /**
     * The error screen's main button loads the option again.
     */
    suspend fun onMainButtonClick() {
        // Repeats the full load, including the progress indicator and error handling, with the
        // provider and arguments already stored.
        showDetails()
    }
    /**
     * The same page key is passed to every error screen this fragment shows.
     */
    override fun getAnalyticsPage(): String = "MOBILE_ORDER_OPTION"
    /**
     * productAssociation is evaluated from subscriberContext each time the parameters are
     * requested.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            GA4ContentCategory.SALES,
            GA4PageCategory.PRIVATE,
            pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
            pageType = GA4PageType.PRODUCT_DETAIL_PAGE,
            productAssociation =
                subscriberContext.isSubscriber(),
            serviceApplication = "add-ons"
        )
    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel(
            "purchase add-on",
            "product detail page"
        )

    /**
     * Identifies this screen as the available-options screen.
     */
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.OPTIONS_AVAILABLE


    /**
     * Returns null when no context is given.
     */
    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.options_main_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view is not used; the layout returned comes from ContentLayoutBinding.
        super.onCreateView(inflater, container, savedInstanceState)
        // Setup main layout view
        val contentLayoutBinding = ContentLayoutBinding.inflate(inflater, container)
        // Stored before returning so onViewCreated and the loading coroutine can reach the views.
        binding = contentLayoutBinding

        return contentLayoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleanup the layout view binding
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched on the view lifecycle scope, so the coroutine and the suspend calls it makes
        // are cancelled when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing argument or a missing arguments bundle both give null.
            subscriberId = arguments?.getString("KKW_ARG")
            provider = getOptionProvider()
            // Created before showDetails because updateUI hands it to the terms view.
            pdfDownloadListener = RootVisibilityCallback(this@OrderOptionFragment)

            showOtherOptionsLink =
                arguments?.getBoolean(getString(R.string.other_available_options_link_enabled)) ?: false

            // Called last, after provider, subscriberId, listener and link flag are set, since
            // loading and rendering read all of them.
            showDetails()
        }
    }

    override fun closeScreen() {
        // Track cancel event action
        analytics.trackAction(subscriberContext.trackingType(), option?.name)
        super.closeScreen()
    }

    override fun getScreenTitle(context: Context?): String? {
        return context?.getString(R.string.options_title)
    }

    /**
     * Text of the primary button that starts the order.
     */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.options_order_button)

    override fun performPrimaryAction() {
        // Order the currently displayed option
        viewLifecycleOwner.lifecycleScope.launch {
            // Passes the current option field; when loading failed it is null and orderOption
            // shows the error screen.
            orderOption(option)
        }
    }

    override fun onSelectionChanged(callbackString: String) {
        // Track selection change event action
        analytics.trackResult(null, option?.name, null, null, "permissions")
    }

    /**
     * Shows the progress indicator, loads the option with the lookup that matches the provider
     * type, renders it and hides the progress again in finally. AppException, MiddlewareException
     * and NullPointerException all end in the same error screen; only the middleware error passes
     * the exception on.
     */
    private suspend fun showDetails() {
        binding!!.doubleRelative.root.show()

        try {
            val offerId = arguments?.getString("OFFER_ID_ARG")
            val optionId = arguments?.getString("OPTION_ID_ARG")
            val repo = provider
            // The prepaid lookup needs OPTION_ID_ARG; when it is missing, optionId!! throws a
            // NullPointerException, which the catch below turns into the error screen.
            if (repo is PrepaidOptionsProvider) {
                option = repo.findAvailableOption(optionId!!, subscriberId)
            } else if (repo is OptionsPostpaidProvider) {
                // For postpaid an offer id wins over an option id. Example: offerId null and
                // optionId "X" calls getAvailableOption("X", subscriberId or empty); when both are
                // null or empty, the data-up lookup runs with an empty offer id.
                option = when {
                    StringUtils.isNotEmpty(offerId) -> repo.getAvailableOffer(offerId!!, subscriberId)
                    StringUtils.isNotEmpty(optionId) -> repo.getAvailableOption(optionId!!, subscriberId.orEmpty())
                    else -> repo.getAvailableOptionDataUp(offerId.orEmpty(), subscriberId.orEmpty())
                }
            }
            // Only the presence of promoted facts matters here, not their content.
            if (option?.facts?.promoted != null) {
                hasPromotion = true
            }
            // updateUI reads this.option!! for checkout analytics, so a null option throws a
            // NullPointerException that the catch below turns into the error screen.
            updateUI(option)

        } catch (ae: AppException) {
            // Each error screen gets a button handler bound to this fragment together with the
            // page key.
            showErrorScreen(
                "MOBILE_ORDER_OPTION",
                null,
                OrderOptionButtonHandler(this),
            )
        } catch (me: MiddlewareException) {
            showErrorScreen(
                "MOBILE_ORDER_OPTION",
                me,
                OrderOptionButtonHandler(this),
            )
        } catch (npe: NullPointerException) {
            showErrorScreen(
                "MOBILE_ORDER_OPTION",
                null,
                OrderOptionButtonHandler(this),
            )
        } finally {
            // view is null once the view has been destroyed, and hiding the progress is skipped
            // then.
            if (view != null) {
                binding!!.doubleRelative.root.gone()
            }
        }
    }

    /**
     * Orders the given option. A null option shows the error screen without any provider call. The
     * success path adds the option, invalidates caches, tracks results and shows an overlay; a
     * MiddlewareException is tracked and shown with details, and any other exception leaves this
     * method. Error tracking and trackPurchaseEvent read the option field, not the parameter.
     */
    suspend fun orderOption(option: AvailableOptionViewModel?) {
        // Display progress indicator
        binding!!.doubleRelative.root.show()

        // Returns before any tracking or provider call.
        if (option == null) {
            showErrorScreen(
                "MOBILE_ORDER_OPTION",
                null,
                OrderOptionButtonHandler(this),
            )
            return
        }
        // Track view event action
        if (hasPromotion) {
            analytics.trackAction(subscriberContext.trackingType(), option.name)
        } else {
            analytics.trackAction(subscriberContext.trackingType(), option.name)
        }

        try {
            // Verify the provider to be used for purchase action
            if (provider is OptionsPostpaidProvider) {
                // Request add available offer to cart
                (provider as? OptionsPostpaidProvider)
                    ?.addOption(option.offerId, subscriberId)
            } else {
                // Request add available option to cart
                provider?.addOption(option.optionId, subscriberId)
            }
            // The username dialog is shown only when the screen was opened with a KKW argument.
            if (subscriberId != null) {
                // Passes context as it is; it is null when the fragment is detached.
                usernameDialog.showUsernameDialog(context)
            }
            // Cleanup cache categories
            cacheManager.invalidateCategories(CacheCategory.PRODUCT)
            cacheManager.invalidateCategories(CacheCategory.SECURITYHUB)
            cacheManager.invalidateCategories(CacheCategory.DASHBOARD)
            // Success event with fixed product variant, category and service values; only the
            // product name comes from the option.
            analytics.trackEvent(
                "activate_product_successful",
                listOf(
                    AnalyticsStringParameter("click_text", getString(R.string.options_title)),
                    AnalyticsStringParameter("product_name", option.name),
                    AnalyticsStringParameter("product_variant", "add-on"),
                    AnalyticsStringParameter("product_category", "additional options"),
                    AnalyticsStringParameter("service_application", "purchase"),
                    AnalyticsStringParameter("dse", "true")
                )
            )
            // Track view event action
            analytics.trackAction(subscriberContext.trackingType(), option.name)
            // With no recurring charge, regularAmount is null and toString() yields the text
            // "null", which is then tracked as the price.
            analytics.trackResult(
                true,
                option.name,
                option.recurringCharge?.regularAmount.toString(),
                null,
                "success"
            )

            // Deezer options get their own success overlay whose labels depend on whether the
            // provider returns promoted options.
            if (option.isDeezerMusic) {
                val promotedOptions: String? = provider?.getPromotedOptions()
                if (activity is OverlayActivity) {
                    // Show success overlay via interface
                    var exitLabel: String = getString(R.string.order_option_deezer_headline)
                    var deezerEmailInfo: String? = getString(R.string.deezer_email_info)
                    var title: String = getString(R.string.order_option_deezer_email_subtitle)

                    // Example: promotedOptions null or "" gives the close label, the promo title
                    // and no email info; otherwise the Deezer headline, the email subtitle and the
                    // email info text stay.
                    if (promotedOptions.isNullOrEmpty()) {
                        exitLabel = getString(R.string.button_close)
                        title = getString(R.string.deezer_promo_option_title)
                        deezerEmailInfo = null
                    }

                    // The result is set only when the activity is an OverlayActivity, just before
                    // its overlay opens.
                    activity?.setResult(Activity.RESULT_OK)
                    val purchaseSuccess = GeneralSuccessFragments.newInstance(
                        true,
                        getString(R.string.order_option_deezer_headline),
                        getString(R.string.my_options_title),
                        title,
                        getString(R.string.close),
                        false,
                        exitLabel,
                        deezerEmailInfo,
                        true
                    )
                    // The detail callback is attached only when promoted options exist, so
                    // OptionKeyHolder always receives a non-empty value.
                    if (promotedOptions.isNotNullOrEmpty()) {
                        // The detail callback receives the non-empty promoted options string.
                        purchaseSuccess.options = OptionKeyHolder(this, promotedOptions)
                    }
                    (activity as OverlayActivity).showOverlay(purchaseSuccess, false)
                }
            } else {
                // Show success overlay via interface
                if (activity is OverlayActivity) {
                    // When the activity is not an OverlayActivity, neither a result nor an overlay
                    // is set, but trackPurchaseEvent below still runs.
                    activity?.setResult(Activity.RESULT_OK)
                    val purchaseSuccess = GeneralSuccessFragments.newInstance(
                        true,
                        getString(R.string.options_main_title),
                        getString(R.string.my_options_title),
                        getString(R.string.order_option_summary_subtitle),
                        getString(R.string.close),
                        meinA1RemoteConfig.getBoolean("store_rating_options"),
                        null,
                        null,
                        false
                    )
                    (activity as OverlayActivity).showOverlay(purchaseSuccess, false)
                }
            }
            // Runs after either overlay branch and reads the option field for value, tax and
            // discount.
            trackPurchaseEvent()

        } catch (me: MiddlewareException) {
            // Track view event action
            analytics.trackFailure(subscriberContext.trackingType())
            // Failure result with the middleware error code; a null recurring charge again yields
            // the text "null" as amount.
            analytics.trackResult(
                true,
                option.name,
                option.recurringCharge?.regularAmount.toString(),
                me.errorCode,
                "result_error"
            )
            // product_name comes from the option field, so it is "" when that field is null.
            analytics.trackEvent(
                "error_tracking",
                listOf(
                    AnalyticsStringParameter("error_type", "purchase error"),
                    AnalyticsStringParameter("error_message", me.message ?: ""),
                    AnalyticsStringParameter("error_code", me.errorCode.toString()),
                    AnalyticsStringParameter("option_name", "option change"),
                    AnalyticsStringParameter("product_name", this.option?.name ?: "")
                )
            )

            // Create error message for UI display
            val finalError = if (me.localizedMessage == null) getString(R.string.error_generic_reason) else null
            // A generic reason is passed only when the exception has no localized message;
            // otherwise null is passed. The retry handler receives the option that failed.
            showErrorScreenWithDetails(
                me,
                AvailableOptionButtonHandler(this, option),
                "MOBILE_ORDER_OPTION",
                null,
                finalError
            )
        }
    }

    /**
     * Hides the scroll view, starts checkout tracking, then fills every section from the option
     * and shows the scroll view again only at the end, so partly filled labels stay hidden. Views
     * are shown or hidden per call, so a reload sets them again from the new data.
     */
    private suspend fun updateUI(option: AvailableOptionViewModel?) {
        // Hide the content until all labels are set
        binding!!.orderOptionScrollview.invisible()

        // Track checkout start
        analytics.trackEcommerceEvent(
            "begin_checkout",
            listOf(AnalyticsStringParameter("currency", "EUR")),
            listOf(
                AnalyticsDoubleParameter(
                    "value",
                    analytics.calculatePrice(
                        this.option?.recurringCharge,
                        analytics.parseCommitmentEnd(this.option!!.commitmentEnd),
                        subscriberContext.isPostpaid()
                    ).toDouble()
                )
            ),
            AnalyticsListParameter("items", listOf(buildAnalyticsItem()))
        )

        // Display a special hint for the subscriber
        if (subscriberContext.isPostpaid()) {
            // Postpaid subscribers get the general contract note; for prepaid the layout text is
            // left as it is.
            binding!!.subscriptionNote.setText(R.string.cancel_contract_reason_general)
        }

        // The nullable cast gives null when the fragment is absent.
        deezerFragment = childFragmentManager.findFragmentById(R.id.deezer_fragment) as DeezerFragment?

        if (deezerFragment != null) {
            getTitle(context)
        }

        // Enable the Deezer info notification and its actions
        val deezer = deezerFragment
        // The notification and its two actions are set up only when the Deezer fragment exists and
        // the option is a Deezer music option.
        if (deezer != null && option != null && option.isDeezerMusic) {
            deezer.binding!!.notification.show()
            val primaryInfo = deezer.binding!!.notification
            primaryInfo.setPrimaryAction(
                primaryInfo.notificationPrimaryActionText,
                DeezerWebviewInvoker(deezer)
            )
            val secondaryInfo = deezer.binding!!.notification
            secondaryInfo.setSecondaryAction(
                secondaryInfo.notificationSecondaryActionText,
                ShowDeezerAction(deezer)
            )
            // Shows the fragment view when it exists.
            deezer.view?.show()
        }


        // Configure the terms check view
        val deezerInclude = binding!!.agbCheck
        // A null contractData or any other customer type gives false.
        deezerInclude.smallBusiness =
            subscriberContext.contractData?.customerType == CustomerType.SMALL_BUSINESS
        deezerInclude.showDeezer = option != null && option.isDeezerMusic
        // Makes this fragment receive the view's selection changes through onSelectionChanged.
        deezerInclude.callback = this
        // Uses pdfDownloadListener, which onViewCreated created before loading.
        deezerInclude.bindContent(this, pdfDownloadListener)

        val otherOptionsLink = getString(R.string.other_available_options_link)

        // Check if other options navigation action is enabled
        if (showOtherOptionsLink) {
            // Only ever shown here; when the flag is false the link keeps its layout visibility.
            binding!!.orderOptionOtherOptionsLink.show()

            // The click listener gets the link text read from the string resource above.
            binding!!.orderOptionOtherOptionsLink.onClick(OtherOptionsClickListener(this, otherOptionsLink))
        }

        // Check if a promoted option image should be displayed
        val imageUrl = option?.facts?.promoted?.imageUrl
        // The image is shown only for a non-empty promoted image URL; otherwise the header image
        // is hidden.
        if (imageUrl.isNotNullOrEmpty()) {
            binding!!.headerImage.show()

            // The inner null check narrows imageUrl to a non-null value for Glide.
            if (imageUrl != null) {
                // Loads into the header image, scaled to fill it by centre cropping.
                Glide.with(requireContext())
                    .load(imageUrl)
                    .centerCrop()
                    .into(binding!!.headerImage)
            }

        } else {
            binding!!.headerImage.gone()
        }

        val headlineText = option?.name
        // A null name reaches updateHeadline as null.
        updateHeadline(headlineText)
        // Update the UI labels/details with the option-specific data
        val hasPromotion = hasPromotion
        // Display the service/option short description
        val optionDescription = option?.description
        // With a promotion the description goes into the recommended text view, otherwise into the
        // info view's title; capitalize upper-cases only the first character, so "unlimited data"
        // becomes "Unlimited data".
        if (optionDescription.isNotNullOrEmpty()) {
            if (hasPromotion) {
                binding!!.infoTextRecommended.show()
                binding!!.infoTextRecommended.text = optionDescription?.capitalize()

            } else {
                binding!!.orderOptionInfo.show()
                binding!!.orderOptionInfo.setTitle(optionDescription?.capitalize())
            }

        } else {
            binding!!.infoTextRecommended.gone()
            binding!!.orderOptionInfo.gone()
        }

        // Display the service/option facts
        val facts = option?.facts?.list
        if (hasPromotion) {
            // Facts are rendered only for promoted options; the section's visibility follows
            // whether any rows were added to the list.
            factsRenderer.render(context, binding!!.topFactsList, facts)

            // Hide the section when no facts were rendered
            if (binding!!.topFactsList.childCount > 0) {
                binding!!.topFactsList.show()

            } else {
                binding!!.topFactsList.gone()
            }

        } else {
            // Hide the whole section
            binding!!.topFactsList.gone()
        }

        // Fill the prices and duration labels with the option-specific data
        val recurringCharge = option?.recurringCharge
        val oneTimeCharge = option?.oneTimeCharge
        // The formatted regular amount also appears inside the promotion message below.
        val recurringAmount = priceFormatter.formatPrice(recurringCharge?.regularAmount)
        val recurringDuration = durationFormatter.formatDuration(recurringCharge?.durationUnit)
        // Display the option regular and promo prices (if available)
        if (recurringCharge?.promotionAmount != null) {
            // Display the promotion information (if available)
            var promotionText = recurringCharge.promotionText

            // Hide the promotion text if set to unlimited
            if (promotionText == getString(R.string.rated_status_unlimited) ||
                promotionText == getString(R.string.rated_duration_unlimited)) {
                // A promotion text equal to either unlimited string is dropped, so no promotion
                // message is shown for it.
                promotionText = null
            }

            // Show the promotion message (set above the standard amount)
            if (promotionText.isNotNullOrEmpty()) {
                // The message combines the promotion text with the formatted regular price.
                binding!!.orderOptionPromotion.setText(
                    getString(
                        R.string.order_option_promotion_info,
                        promotionText,
                        recurringAmount
                    )
                )
                binding!!.orderOptionPromotion.show()
            }

            // Display the promotion amount as recurring charge
            val promotionAmount = recurringCharge.promotionAmount ?: BigDecimal.ZERO

            // With a promotion the promotional amount replaces the regular one; the ZERO fallback
            // never applies here because the branch checked promotionAmount for null.
            binding!!.orderOptionRecurringCharge.setInfoWithEuroStyle(promotionAmount)

            // Set the recurring charge duration
            binding!!.orderOptionRecurringCharge.setInfoDescription(recurringDuration)

        } else {
            // Display the recurring charge with a standard label
            val regularAmount = recurringCharge?.regularAmount ?: BigDecimal.ZERO
            // Without a recurring charge the line shows zero.
            binding!!.orderOptionRecurringCharge.setInfoWithEuroStyle(regularAmount)

            // Set the recurring charge duration
            binding!!.orderOptionRecurringCharge.setInfoDescription(recurringDuration)
        }

        // Display the one-time charge price
        val oneTimeAmount = priceFormatter.formatPrice(oneTimeCharge?.regularAmount)
        val oneTimeDuration = durationFormatter.formatDuration(oneTimeCharge?.durationUnit)

        // Display the one-time/install charge line only for postpaid providers
        binding!!.orderOptionOnetimeCharge.setVisible(provider is OptionsPostpaidProvider)

        // Display the option regular and promo prices (if available)
        if (oneTimeCharge?.promotionAmount != null) {
            val separatorText = getString(R.string.regex_text_divider)
            val promoText = getString(R.string.text_for)
            if (StringUtils.isNotEmpty(oneTimeAmount)) {
                // Built as promo text, separator, formatted amount, separator, duration; skipped
                // when the formatted amount is empty.
                binding!!.orderOptionOnetimeCharge.setDescription(promoText + separatorText + oneTimeAmount + separatorText + oneTimeDuration)
            }

            // Display the one-time promotion amount
            val finalAmount = oneTimeCharge.promotionAmount ?: BigDecimal.ZERO

            // The one-time promotion amount replaces the regular one in the main value.
            binding!!.orderOptionOnetimeCharge.setInfoWithEuroStyle(finalAmount)

            // Set the one-time charge duration
            binding!!.orderOptionOnetimeCharge.setInfoDescription(oneTimeDuration)

        } else {
            // Display the one-time charge with a standard label
            val finalAmount = oneTimeCharge?.regularAmount ?: BigDecimal.ZERO

            // Without a one-time charge the line shows zero.
            binding!!.orderOptionOnetimeCharge.setInfoWithEuroStyle(finalAmount)

            // Set the one-time charge duration
            binding!!.orderOptionOnetimeCharge.setInfoDescription(oneTimeDuration)
        }

        // Retrieve the recurring flag to determine the selected formatting
        val period = option?.period
        // Nullable flag; only true counts as recurring below.
        val recurring = option?.recurring

        // Display the option validity period and the recurring status
        if (period.isNotNullOrEmpty()) {
            // The period value is set before the prepaid payment hint is added as text.
            binding!!.orderOptionPeriod.setInfo(period)
            binding!!.orderOptionPeriod.show()

            // Display the hint for a prepaid provider (depends on recurring flag)
            if (provider is PrepaidOptionsProvider) {
                // null and false both give the single-payment hint.
                if (recurring == true) {
                    binding!!.orderOptionPeriod.setText(getString(R.string.stored_payment_method))
                } else {
                    binding!!.orderOptionPeriod.setText(getString(R.string.result_single_payment_method))
                }
            }
        } else {
            binding!!.orderOptionPeriod.gone()
        }

        // Display the option commitment detail
        val commitmentEnd = option?.commitmentEnd
        // Shown only with a non-empty commitment end.
        if (commitmentEnd.isNotNullOrEmpty()) {
            binding!!.orderOptionBoundUntil.setInfo(commitmentEnd)
            binding!!.orderOptionBoundUntil.show()
        } else {
            binding!!.orderOptionBoundUntil.gone()
        }

        // Null or empty lists hide the dropped-options container.
        val droppedOptions = option?.droppedOptions

        // Display the dropped options (if available)
        binding!!.orderOptionDroppedOptionContainer.setVisible(!droppedOptions.isNullOrEmpty())

        // Display the number of dropped options to be removed
        val droppedQuantity =
            context?.resources?.getQuantityText(
                R.plurals.label_quantity_information,
                droppedOptions?.size ?: 0
            ) ?: ""
        // The plural form is picked by the list size (0 when the list is null); without a context
        // the text is empty.
        binding!!.droppedOptionsCount.setText(droppedQuantity)

        // Display the list of dropped options to be removed
        binding!!.orderOptionDroppedOptions.removeAllViews()
        // The container was emptied just before, so a reload does not stack rows; entries with a
        // null or empty name are skipped.
        droppedOptions?.forEach {
            if (it.name.isNotNullOrEmpty()) {
                // Prepare a layout that will represent a dropped option
                val rowContext = requireContext()
                // The row gets its price formatter before inflateLayout and readAttributes run.
                val listLayout = TextListRowView(rowContext, null, R.style.Widget_Base_TextListRow)
                listLayout.serviceProvider = ServiceLocator[PriceFormatter::class.java]
                listLayout.inflateLayout()
                listLayout.readAttributes(rowContext, null)

                // Append the dropped option name and price
                listLayout.setTitleText(it.name, true)
                if (it.regularAmount != null) {
                    // Rows without an amount show only the name.
                    listLayout.setInfoAmount(it.regularAmount, true)
                }

                // Include the created layout (with margin) into the dropped options list view
                val layoutParameters = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // A bottom margin of 2 pixels separates the rows.
                layoutParameters.setMargins(0, 0, 0, 2)
                binding!!.orderOptionDroppedOptions.addView(listLayout, layoutParameters)
            }
        }

        // Show main panel with all dynamically changed labels set
        binding!!.orderOptionScrollview.show()
    }

    /**
     * Builds the title as subscribe text, name, subscribe text, contract note and margin text. A
     * null headlineText is inserted as the text "null", and an empty or null section title hides
     * the info headline.
     */
    private suspend fun updateHeadline(headlineText: String?) {
        val subscribe = getString(R.string.subscribe)
        val renewal = subscribe + headlineText +
                subscribe +
                getString(R.string.contract_period_note) +
                getString(R.string.margin_complete)

        binding!!.orderOptionTitle.setText(renewal)

        // Suspend call to the provider; a null provider gives null.
        val section = provider?.getSectionTitle()

        binding!!.orderOptionInfoHeadline.setVisible(section.isNotNullOrEmpty())
        // Sets the text to empty when the section is null, matching the hidden headline.
        binding!!.orderOptionInfoHeadline.text = section.orEmpty()
    }

    /**
     * Sends the purchase event with value, tax and discount, each computed from the same recurring
     * charge, parsed commitment end and postpaid flag of the option field.
     */
    private fun trackPurchaseEvent() {
        analytics.trackEcommerceEvent(
            "purchase",
            listOf(AnalyticsStringParameter("currency", "EUR")),
            listOf(
                AnalyticsDoubleParameter(
                    "value",
                    analytics.calculatePrice(
                        option?.recurringCharge,
                        analytics.parseCommitmentEnd(option?.commitmentEnd),
                        subscriberContext.isPostpaid()
                    ).toDouble()
                ),
                AnalyticsDoubleParameter(
                    "tax",
                    analytics.calculateTax(
                        option?.recurringCharge,
                        analytics.parseCommitmentEnd(option?.commitmentEnd),
                        subscriberContext.isPostpaid()
                    ).toDouble()
                ),
                AnalyticsDoubleParameter(
                    "total_discount",
                    analytics.calculateDiscount(
                        option?.recurringCharge,
                        analytics.parseCommitmentEnd(option?.commitmentEnd),
                        subscriberContext.isPostpaid()
                    ).toDouble()
                )
            ),
            AnalyticsListParameter("items", listOf(buildAnalyticsItem()))
        )
    }

    /**
     * Shared by the checkout and purchase events; a missing option gives "" for the id and name,
     * and the list name is always "growth".
     */
    private fun buildAnalyticsItem(): Bundle {
        return analytics.buildItem(
            option?.offerId ?: "",
            option?.name ?: "",
            "growth",
            option?.recurringCharge,
            option?.commitmentEnd,
            subscriberContext.isPostpaid()
        )
    }
}
