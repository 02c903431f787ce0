/*
 * Builds the TV product overview page for the current subscriber, in either a home or a streaming
 * variant. When the view is created, loadData runs in the view's lifecycle scope: it resolves the
 * technical subscription id, decides whether the subscriber is streaming, fetches the TV options
 * and, for non-streaming subscribers only, the media box options, then tries to load the contract
 * association details. A missing id or a failed options fetch shows an error screen and stops
 * before any list is shown. addContentItems builds the list from the fields loadData fills, and
 * the analytics overrides choose their names from the subscriber's exact type.
 */
package at.galvevio.android.meina1.ui.product

import app.subscription.SubscriberContext

import app.list.BaseListItem

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.biometric.ClickActionListener
import biometric.MediaBoxClickListener
import analytics2.AnalyticsHelper
import app.list.ListItem
import billableuser.BillableUserSubscriber
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.model.MediaBoxOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OneTvOptionsModel
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.launch

@PreloadServices(
    serviceClasses = [
        CardService::class,
        CyberProtectionService::class,
        FeaturesService::class,
        OneTVProductManagementService::class
    ]
)
class ProductXploreTvFragment : ProductFragment() {

    /**
     * Resolved once, on first use, under a lock; the unchecked cast throws if the lookup returns
     * any other type.
     */
    private val billableUserProvider: OneTvProductManagementProvider by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { BillableUserProviderLookup(this).invoke() as OneTvProductManagementProvider }

    private val commonProvider: ContractProvider by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { XploreTvContractProviderLookup(this).invoke() as ContractProvider }

    /**
     * Wraps the fragment's analytics in a Lazy, so it is not read until the first call to value.
     */
    val featuresProvider: Lazy<AnalyticsHelper> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { analytics }

    /**
     * Stays null until loadData fetches it, and stays null if that fetch fails; the tip item then
     * receives null name and date, and isTrackingEnabled returns false.
     */
    var contractAssocDetails: ContractAssocDetailData? = null

    var mediaBoxOptions: MediaBoxOptionsModel? = null

    var oneTvOptions: OneTvOptionsModel? = null

    /**
     * Exposed as a plain field to Java; it holds an empty string until loadData reads the
     * subscriber.
     */
    @JvmField
    var technicalSubscriptionId: String = ""

    /**
     * Starts as true, so until loadData sets it, the media box and insurance items are left out of
     * the list.
     */
    var isStreamingSubscriber = true

    /**
     * Items are added in a fixed order: tariff, tip, product tariff, active TV options, option
     * offer, and then, for non-streaming subscribers only, media box options and insurance.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, false)
        addTipItem(
            listItems,
            contractAssocDetails?.associatedName,
            contractAssocDetails?.associatedLegalAgeStartDate
        )

        listItems.add(
            ListItem(
                title = getString(R.string.product_my_product_tariff_title),
                subtitle = subscriberContext.getCurrentSubscriber().productName,
                leftIcon = getFragmentDrawable(R.drawable.ic_subscription_v2),
                onClickListener = TariffInfoClickListener(this)
            )
        )
        listItems.add(
            ListItem(
                title = getString(R.string.xplore_tv_active_options_ic_title),
                subtitle = getString(R.string.xplore_tv_activated_options, oneTvOptions?.activeOptions?.size),
                leftIcon = getFragmentDrawable(R.drawable.ic_calendar),
                onClickListener = XploreTvActiveOptionsClickListener(this)
            )
        )
        listItems.add(
            ListItem(
                title = getString(R.string.xplore_tv_option_offer_title),
                subtitle = null,
                leftIcon = getFragmentDrawable(R.drawable.ic_option_offer),
                onClickListener = ClickActionListener(this, 1)
            )
        )
        // The media box row appears only for non-streaming subscribers; its subtitle is null when
        // there are no media box options or no active list.
        if (!isStreamingSubscriber) {
            listItems.add(
                ListItem(
                    title = getString(R.string.xplore_tv_active_options_mb_title),
                    subtitle = mediaBoxOptions?.activeOptions?.let {
                        getString(R.string.xplore_tv_activated_options, it.size)
                    },
                    leftIcon = getFragmentDrawable(R.drawable.ic_mediabox),
                    onClickListener =
                        MediaBoxClickListener(this, 1)
                )
            )
        }
        if (!isStreamingSubscriber) {
            addInsuranceItem(listItems)
        }
    }

    override fun getAnalyticsPage(): String {
        // Only ONETV_HOME maps to the TV page name; every other exact type, including streaming,
        // falls through to the streaming name.
        return when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            ExactSubscriberType.ONETV_HOME -> "PRODUCT_XPLORE_TV"
            else -> "PRODUCT_XPLORE_TV_STREAMING"
        }
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        // This test differs from the other analytics methods: a type that is neither ONETV_HOME
        // nor ONETV_STREAMING gets MY_TV here, yet the streaming page and screen names elsewhere.
        val isStreaming = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) ==
                ExactSubscriberType.ONETV_STREAMING
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.TV,
            pageProductSubcategory = GA4PageProductSubcategory.TV,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName =
                if (isStreaming) {
                    GA4ProductCardName.MY_STREAMING
                } else {
                    GA4ProductCardName.MY_TV
                },
            productAssociation =
                subscriberContext.isCurrentEligible()
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel =
        when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            ExactSubscriberType.ONETV_HOME ->
                ScreenTrackingModel(
                    screenName = "tv overview",
                    screenClass = "service page"
                )
            else ->
                ScreenTrackingModel(
                    screenName = "streaming overview",
                    screenClass = "service page"
                )
        }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.PRODUCT_XPLORE_TV
    }

    /**
     * Tracking is on only when the contract association details loaded and their associated name
     * passes isNotNullOrEmpty.
     */
    override fun isTrackingEnabled(): Boolean =
        contractAssocDetails?.associatedName.isNotNullOrEmpty()

    override suspend fun loadData() {
        // Runs the base loading before anything here reads the current subscriber.
        super.loadData()

        // A subscriber that is not a BillableUserSubscriber, or one with a null id, both yield an
        // empty string.
        technicalSubscriptionId = ((subscriberContext.getCurrentSubscriber()) as? BillableUserSubscriber)
            ?.technicalSubscriptionId ?: ""
        // Without an id none of the option requests can be made, so an error screen with a cancel
        // button is shown and loading ends.
        if (technicalSubscriptionId.isEmpty()) {
            showErrorScreen(
                analyticsPage = getAnalyticsPage(),
                e = null,
                errorTitle = getString(R.string.error_screen_missing_technical_subscriber_id),
                errorDescription = null,
                buttonText = getString(R.string.gen_cancel),
                callback = XploreTvToolbarCallback(this)
            )
            return
        }

        // Set before the fetch, because it decides whether the media box options are requested at
        // all.
        isStreamingSubscriber = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.ONETV_STREAMING

        try {
            oneTvOptions = billableUserProvider.getMyOneTvOptions(technicalSubscriptionId)
            // If the TV options request fails, the media box request is never made, and the catch
            // below ends loading.
            if (!isStreamingSubscriber) {
                mediaBoxOptions = billableUserProvider.getOneTvMediaboxOptions(technicalSubscriptionId)
            }
        } catch (e: MiddlewareException) {
            // The error screen is shown and loading stops here, so the list is never shown.
            showErrorScreen(
                analyticsPage = getAnalyticsPage(),
                e = e,
                callback = XploreTvPrivacyCallback(this)
            )
            return
        }

        // A failure here is swallowed, and the page still shows with null association details, so
        // the tip item gets nulls and tracking stays off.
        try {
            contractAssocDetails = commonProvider.getContractService().getContractAssocDetails()
        } catch (e: MiddlewareException) {
            // ignored
        }

        // loadData suspends, so by the time it returns the view may be gone; the list is shown
        // only while a view still exists.
        if (view != null) showList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed rather than outliving it.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
