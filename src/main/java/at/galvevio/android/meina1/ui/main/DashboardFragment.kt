/*
 * The fragment shows the home dashboard as a RecyclerView list. onCreateView builds the binding
 * and registers three broadcast receivers, and onViewCreated reads preferences, arguments and
 * intent flags before it starts loadData in the view's lifecycle scope. loadData either shows a
 * single error card or hands the provider's items to setItems, then loads the promotion and calls
 * showNextOverlay, which picks a pending story, a promotion, release notes, a privacy screen or a
 * deferred refresh. Dialogs that cannot be shown because fragment state is saved are stored in
 * pendingAction, and onResume runs it along with the refreshOnResume and speedTestPending flags.
 * onActivityResult and onRequestPermissionsResult send returning screens back into reloads, the
 * options screen or the wifi card update.
 */
package at.galvevio.android.meina1.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.BenefitsService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.DashboardService
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.LinkService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.OfferService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.SecurityService
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.providers.common.CommonMarker
import at.galvevio.android.meina1.providers.common.DashboardProvider
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardPromotionModel
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsCallback
import at.galvevio.android.meina1.ui.main.dashboard.DashboardAdapter
import at.galvevio.android.meina1.ui.main.dashboard.DashboardItem
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardError
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardItem
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardManageProduct
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardSubscription
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardViewHolderMarker
import at.galvevio.android.meina1.ui.main.overflow.OverflowListener
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterCallback
import at.galvevio.android.meina1.ui.options.AvailableOptionsFragment
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsMetaSdkCategoryFragment
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.product.ProductMarkerInterface
import at.galvevio.android.meina1.util.WebLinkNavigator
import at.galvevio.android.meina1.util.ExtendedValueSource
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.tariff.BundleUtils
import app.cache.ServiceCache
import ui.dashboard.WifiCardCallbacks
import clicks.ViewClickBinder
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.android.material.imageview.ShapeableImageView
import com.calbedex.android_sdk.PreviewStoryByHandleLauncher
import com.calbedex.android_sdk.ui.view.FeaturedStoryHost
import mobile.ContractSubscriber
import app.dashboard.DashboardSubscriptionSectionWifiCard
import app.ui.binding.DashboardBinding
import fixed.FixedSubscriber
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.joda.time.DateTime
import overlay.SwitchOverlayFragment
import app.cytezo.CalbedexEnvironment
import subscriber.Subscriber
import logging.ErrorLogger
import strings.StringUtils
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * The listed service classes are attached to this class, which loadData passes to
 * preloadServicesMainProduct before it fetches dashboard items.
 */
@PreloadServices(
    serviceClasses = [
        DashboardService::class,
        CardService::class,
        OfferService::class,
        SettingsService::class,
        LinkService::class,
        MssService::class,
        SecurityService::class,
        FixedProductService::class,
        BenefitsService::class,
        OverTheTopService::class
    ]
)
/**
 * Fragment displaying the regular dashboard.
 */
class DashboardFragment : BaseFragment(), FreeUnitsCallback, ProductMarkerInterface,
    DashboardViewHolderMarker, OverflowListener, CommonMarker, WifiCardCallbacks,
    ExtendedValueSource, MessageCenterCallback, FeaturedStoryHost {
    companion object {
        /**
         * Fallback unread count used when the component holder or its count is null; zero falls
         * into the badge's hidden branch.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Each receiver gets this fragment. They are registered only when onCreateView finds every
     * required view, and they are unregistered in onDestroyView.
     */
    private val connectivityReceiver = ConnectivityReceiver(this)
    private val locationReceiver = LocationProvidersReceiver(this)
    private val messageCountReceiver = MessageCountReceiver(this)
    @JvmField
    var binding: DashboardBinding? = null
    /**
     * Replaced by initAdapter and again on every setItems call, so each successful load gets a new
     * adapter.
     */
    private var adapter: DashboardAdapter? = null
    @JvmField
    var dashboardItems: List<DashboardItem>? = null
    @JvmField
    var promotionModel: DashboardPromotionModel? = null
    /**
     * Holds the "MeinA1Prefs" file, assigned in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sharedPreferences: SharedPreferences
    @JvmField
    var pendingAction: (() -> Unit)? = null
    /**
     * Read and reset only in onResume, where it makes every device card be notified again.
     */
    private var pendingItemUpdates: Boolean = false
    /**
     * Default app preferences file that holds the onboarding version and build marker used by
     * showOnboardingIfNeeded.
     */
    private lateinit var appDefaultSharedPref: SharedPreferences
    override var pendingStory: FeaturedStoryState? = null
    @JvmField
    var shouldShowCreditBalanceDialog = false
    private var showHighlightRating = false
    /**
     * Set just before the speed test webview opens, so the next onResume reloads device cards when
     * the user comes back.
     */
    private var speedTestPending = false
    /**
     * Set by refresh() and by nothing else here. onResume clears it and reloads, so a refresh
     * waits until the fragment is resumed.
     */
    @JvmField internal var refreshOnResume = false
    /**
     * Read from "PrivacyPreferences" in onViewCreated. showNextOverlay opens the meta consent
     * screen while it is false.
     */
    private var metaConsentShown = false
    /**
     * Comes from the fragment arguments and is used once in setItems, after the first successful
     * list.
     */
    private var addProductRequested = false
    /**
     * True when showNextOverlay found nothing to show. Reset when loadData passes its
     * attached-context check.
     */
    override var deferredRefresh: Boolean = false
        private set
    @JvmField
    var scrollToInternetCard: Boolean = false
    override var isMainPage: Boolean = true

    private val dashboardProvider: DashboardProvider by lazy { DashboardProvider() }
    /**
     * Supplies isDeepLinkIntent, which onResume uses to clear a handled deep link intent.
     */
    private val deepLinkHandler by lazy { appController }
    /**
     * Invalidated for the DASHBOARD and PRODUCT categories before the reload for request code 458.
     */
    internal val cacheManager by lazy { ServiceCache() }
    private val privacySettingsManager by lazy { PrivacySettingsHelper() }
    private val lazyService by lazy(UtilLazyProvider(this))
    /**
     * Initialized without locking (LazyThreadSafetyMode.NONE).
     */
    private val viewCallback by lazy(LazyThreadSafetyMode.NONE) { DashboardViewModelFactory(this, OwnerProvider(this)) }
    /**
     * Most recent error card built by loadData. setItems falls back to it when it is given an
     * empty list.
     */
    private var fallbackItem: ListDashboardError? = null

    /**
     * Starts the list with two placeholder items, ListDashboardItem(0) and ListDashboardItem(2),
     * while loadData runs.
     */
    private fun initAdapter() {
        val dashboardAdapter = DashboardAdapter(this)
        adapter = dashboardAdapter
        dashboardAdapter.submitList(listOf(ListDashboardItem(0), ListDashboardItem(2)))
        binding?.recyclerView?.adapter = dashboardAdapter
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    fun showDialogFragment(fragment: SwitchOverlayFragment) {
        // The dialog is added under this fragment's own tag.
        fragment.show(supportFragmentManager, tag)
    }

    /**
     * DialogFragment.show throws IllegalStateException once the fragment manager has saved its
     * state. The same call is then queued in pendingAction for onResume, and the other overlay
     * methods follow the same pattern.
     */
    fun showPrivacyOverlay() {
        val d = PrivacySettingsDialog()
        d.arguments = BundleUtils.bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
        )
        try {
            d.show(supportFragmentManager, d.tag)
        } catch (e: IllegalStateException) {
            pendingAction = { showPrivacyOverlay() }
        }
    }

    /**
     * Called from onViewCreated only while showHighlightRating is true, so the MoreFragment
     * argument is true there. Any exception from showing the fragment is dropped.
     */
    fun openHighlightRating() {
        val moreFragment = MoreFragment().apply {
            arguments = BundleUtils.bundleOf("MORE_HIGHLIGHT_RATING_VIEW_ARG" to showHighlightRating)
        }
        try {
            contentManager.showFragment(moreFragment, true)
        } catch (e: Exception) {
        }
    }

    /**
     * The promotion model goes to the overlay as a bundle argument. A failed show is retried from
     * onResume with the same model.
     */
    fun showPromotionOverlay(model: DashboardPromotionModel) {
        val d = DashboardPromotionOverlayFragment()
        d.arguments = BundleUtils.bundleOf("DASHBOARD_PROMOTION_MODEL_ARG" to model)
        try {
            d.show(supportFragmentManager, d.tag)
        } catch (e: IllegalStateException) {
            pendingAction = { showPromotionOverlay(model) }
        }
    }

    /**
     * Release notes overlay built from the remote-config model. A failed show is retried from
     * onResume.
     */
    fun showReleaseNotesOverlay(model: ViewpagerOverlayModel) {
        val d = DashboardViewpagerOverlayFragment()
        d.arguments = BundleUtils.bundleOf("DASHBOARD_VIEWPAGER_MODEL_ARG" to model)
        try {
            d.show(supportFragmentManager, d.tag)
        } catch (e: IllegalStateException) {
            pendingAction = { showReleaseNotesOverlay(model) }
        }
    }

    /**
     * Builds the speed test URL from a remote-config format and opens it in a webview. A NETCUBE
     * subscriber uses the ContractSubscriber path; every other type uses the FixedSubscriber path.
     * When the cast fails, nothing opens and no flag is set.
     */
    private fun openSpeedTest() {
        val subscriberContext = subscriberContext
        val hasActiveNetcube = subscriberContext.getExactSubscriberType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.NETCUBE
        if (hasActiveNetcube) {
            (subscriberContext.getCurrentSubscriber() as? ContractSubscriber)?.let { s ->
                val bssidMatch = dashboardProvider.isOnSameWifi(s.msisdn.orEmpty())
                val url = meinA1RemoteConfig.getString("dashboard_card_netcube_speedtest_url_format")
                    .replace("{msisdn}", s.msisdn.orEmpty())
                val uri = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("isBssidChecked", bssidMatch.toString())
                    .build()
                val webviewFragment = A1WebviewFragment().apply {
                    arguments = BundleUtils.bundleOf(
                        "WEBVIEW_URL_ARG" to uri.toString(),
                        "WEBVIEW_USE_URL_TITLE_ARG" to true
                    )
                }
                // Flag set before navigating, so the return to this fragment reaches onResume with
                // it set.
                speedTestPending = true
                contentManager.showFragment(webviewFragment, true)
            }
        } else {
            (subscriberContext.getCurrentSubscriber() as? FixedSubscriber)?.let { s ->
                val bssidMatch = dashboardProvider.isOnSameWifi(s.phoneNumber().orEmpty())
                val url = meinA1RemoteConfig.getString("dashboard_card_speedtest_url_format")
                    .replace(
                        "{fixedSubscription}",
                        "${s.contractAccount}:${s.offeringId}:${s.callNumberData?.getNumber("/")}:${s.aonAccountId}"
                    )
                val uri = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("isBssidChecked", bssidMatch.toString())
                    .build()
                val webviewFragment = A1WebviewFragment().apply {
                    arguments = BundleUtils.bundleOf(
                        "WEBVIEW_URL_ARG" to uri.toString(),
                        "WEBVIEW_USE_URL_TITLE_ARG" to true
                    )
                }
                speedTestPending = true
                contentManager.showFragment(webviewFragment, true)
            }
        }
    }

    /**
     * Writes the onboarding version and the fixed build marker 1291 in two separate edits. The
     * marker is the value that showOnboardingIfNeeded compares with its own 1291.
     */
    private fun saveOnboardingVersion(version: String?) {
        appDefaultSharedPref.edit().putString("newFeaturesOnboardingVersion", version).apply()
        appDefaultSharedPref.edit().putInt("onboardingShownForBuildNumber", 1291).apply()
    }

    /**
     * Makes the given subscriber current, then opens the options screen focused on optionId. Any
     * Throwable from either step is caught and no screen is shown.
     */
    fun selectOption(optionId: String, subscriber: Subscriber) {
        try {
            subscriberContext.selectSubscriber(subscriber)
            val availableOptionsFragment = AvailableOptionsFragment()
            availableOptionsFragment.arguments = BundleUtils.bundleOf("OPTION_ID_ARG" to optionId)
            contentManager.showFragment(availableOptionsFragment, true)
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Clears pendingStory before launching, so a story opens at most once. It marks the story as
     * seen under "#MeinA1_Stories-" plus its id. It returns true even when there is no context and
     * nothing launches, which still consumes the story.
     */
    override fun openPendingStory(): Boolean {
        val story = pendingStory ?: return false
        pendingStory = null
        sharedPreferences.edit {
            putBoolean("#MeinA1_Stories-" + story.storyId, true)
        }
        context?.let {
            PreviewStoryByHandleLauncher.INSTANCE.launch(it, story.storyHandle)
        }
        return true
    }

    /**
     * Picks a single follow-up after a load, in this order: a pending story, then the promotion
     * when there is one, otherwise release notes, the privacy overlay, the meta consent screen, or
     * finally setting deferredRefresh.
     */
    private fun showNextOverlay() {
        if (openPendingStory()) return
        val model = promotionModel
        if (model == null) {
            binding?.promotionBubble?.let(View::gone)
            if (!showOnboardingIfNeeded()) {
                val fromDeepLink = (activity as? MainPageActivity)?.openedViaDeepLink ?: false
                // The improvement privacy overlay is suppressed when the activity was opened
                // through a deep link, and the chain moves on to the meta consent check.
                if (privacySettingsManager.isOverlayDue(context, PrivacySettingsType.IMPROVEMENT) && !fromDeepLink) {
                    showPrivacyOverlay()
                } else if (!metaConsentShown) {
                    try {
                        contentManager.showFragment(PrivacySettingsMetaSdkCategoryFragment(), true)
                    } catch (e: IllegalStateException) {
                        pendingAction = { showNextOverlay() }
                    }
                } else {
                    // Nothing was shown, so the pending work is marked through deferredRefresh
                    // instead.
                    deferredRefresh = true
                }
            }
        } else {
            context?.let { ctx ->
                binding?.promotionBubble?.let {
                    // Glide loads the bubble image center-cropped, and the click opens the
                    // promotion through PromotionNavigationClickListener.
                    Glide.with(ctx).load(model.bubbleImageUrl).centerCrop().into(it)
                }
            }
            binding?.promotionBubble?.let {
                ViewClickBinder.bindClick(it, PromotionNavigationClickListener(this, model))
            }
            // The overlay is shown once per promotion id. A model whose id matches the stored one
            // skips to the onboarding check instead, and the bubble is shown either way.
            if (sharedPreferences.getString("promotionOverlayId", "") != model.id) {
                showPromotionOverlay(model)
                // The id is saved right after the show call, even when the show was deferred into
                // pendingAction.
                sharedPreferences.edit().putString("promotionOverlayId", model.id).apply()
            } else {
                showOnboardingIfNeeded()
            }
            binding?.promotionBubble?.let(View::show)
        }
    }

    /**
     * Returns true only when it shows release notes. The first time (stored build 0) it just
     * records the current version and 1291 and shows nothing. Later it shows the overlay when a
     * model exists, its version differs from the saved one, and 1291 is greater than the stored
     * build. For example, stored build 1200 with saved "1.0" and model "2.0" saves, shows and
     * returns true.
     */
    private fun showOnboardingIfNeeded(): Boolean {
        val model = getReleaseNotesModel()
        val modelVersion = model?.version
        val savedVersion = appDefaultSharedPref.getString("newFeaturesOnboardingVersion", "")
        val shownForBuild = appDefaultSharedPref.getInt("onboardingShownForBuildNumber", 0)
        val onboardingAvailable = modelVersion != null
        val versionChanged = savedVersion != modelVersion
        val newerBuild = 1291 > shownForBuild
        if (shownForBuild == 0) {
            saveOnboardingVersion(modelVersion)
        } else if (onboardingAvailable && versionChanged && newerBuild) {
            saveOnboardingVersion(model?.version)
            if (model != null) {
                showReleaseNotesOverlay(model)
            }
            return true
        }
        return false
    }

    /**
     * Hides the badge first, so a count of zero or less leaves it hidden. 1 to 99 show as digits,
     * and anything from 100 up shows "99+", for example 150 shows "99+".
     */
    override fun updateNotificationBadge() {
        binding?.messageCountBadge?.visibility = View.GONE
        val messageCount = (application as MeinA1Application).componentHolder?.unread ?: DEFAULT_VALUE

        val display = when (messageCount) {
            in 1..99 -> messageCount.toString()
            in 100..Int.MAX_VALUE -> "99+"
            else -> null
        }

        if (display != null) {
            binding?.messageCountBadge?.visibility = View.VISIBLE
            binding?.messageCountBadge?.text = display
        }
    }

    /**
     * Fixed analytics identity for this screen: legacy page "START", GA4 parameters for a private
     * service homepage, and the "homepage" screen model.
     */
    override fun getAnalyticsPage(): String = "START"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
        pageType = GA4PageType.HOMEPAGE
    )

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("homepage", "homepage")

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.START

    /**
     * Status bar color comes from the fragment's theme color resource for the dashboard.
     */
    override val statusBarColor: Int get() = getFragmentThemeColor(R.color.mainpage_dashboard_status_bar)

    override fun refresh() {
        // Nothing loads here. The reload happens in the next onResume.
        refreshOnResume = true
    }

    /**
     * Sends results back by request code. Most branches also check a result code, but 424 reloads
     * whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request 567 with RESULT_OK and request 499 with result 200 both open the options
            // screen with the returned KKW_ARG extra.
            resultCode == Activity.RESULT_OK && requestCode == 567 -> {
                openOptionsFromIntent(data)
            }

            resultCode == 200 && requestCode == 499 -> {
                openOptionsFromIntent(data)
            }

            resultCode == 500 && requestCode == 6 -> {
                doRefresh(true, false)
            }

            resultCode == Activity.RESULT_OK && requestCode == 458 -> {
                // Both cache categories are invalidated before the reload.
                cacheManager.invalidateCategories(CacheCategory.DASHBOARD, CacheCategory.PRODUCT)
                doRefresh(true, false)
            }

            resultCode == Activity.RESULT_OK && requestCode == 7 -> {
                context?.let {
                    // Asks for logout confirmation. The positive button hands this fragment to
                    // LogoutConfirmListener, and cancel only dismisses.
                    AlertDialog.Builder(it).apply {
                        setMessage(R.string.profile_logout_confirm_title)
                        setPositiveButton(R.string.profile_logout_confirm_cta, LogoutConfirmListener(this@DashboardFragment))
                        setNegativeButton(R.string.cancel, DialogDismissListener())
                    }.show()
                }
            }

            requestCode == 424 -> {
                doRefresh(true, false)
            }

            resultCode == Activity.RESULT_OK && requestCode == 429 -> {
                // Asks for fine location with request code 420, which onRequestPermissionsResult
                // handles, and records that the request was made.
                requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 420)
                sharedPreferences.edit().putBoolean("pref_loc_permission_requested", true).apply()
            }
        }
    }

    /**
     * The run block returns the root on success. Any missing view leaves it early and falls
     * through to the exception below with the tracked id. Receivers are registered only on the
     * success path.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.dashboard, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.dashboard_recycler_view
        run {
            val recyclerView = rootView.findViewById<View>(R.id.dashboard_recycler_view) as RecyclerView? ?: return@run
            missingId = R.id.dashboard_swipe_refresh_layout
            val swipeRefreshLayout = rootView.findViewById<View>(R.id.dashboard_swipe_refresh_layout) as SwipeRefreshLayout? ?: return@run
            // The layout root is cast directly, so a root of another type throws
            // ClassCastException.
            val coordinatorLayout = rootView as CoordinatorLayout
            missingId = R.id.dashboard_header_icon
            val headerIcon = rootView.findViewById<View>(R.id.dashboard_header_icon) as ImageView? ?: return@run
            missingId = R.id.dashboard_header
            // Header and logo must exist but are not kept in the binding.
            rootView.findViewById<View>(R.id.dashboard_header) as ConstraintLayout? ?: return@run
            missingId = R.id.dashboard_header_logo
            rootView.findViewById<View>(R.id.dashboard_header_logo) as ImageView? ?: return@run
            missingId = R.id.dashboard_message_count_badge
            val messageCountBadge = rootView.findViewById<View>(R.id.dashboard_message_count_badge) as TextView? ?: return@run
            missingId = R.id.dashboard_message_center_button
            val messageCenterButton = rootView.findViewById<View>(R.id.dashboard_message_center_button) as ConstraintLayout? ?: return@run
            missingId = R.id.dashboard_promotion_bubble
            val promotionBubble = rootView.findViewById<View>(R.id.dashboard_promotion_bubble) as ShapeableImageView? ?: return@run
            missingId = R.id.dashboard_scroll_view
            val scrollView = rootView.findViewById<View>(R.id.dashboard_scroll_view) as NestedScrollView? ?: return@run
            binding = DashboardBinding(
                coordinatorLayout,
                recyclerView,
                swipeRefreshLayout,
                headerIcon,
                messageCountBadge,
                messageCenterButton,
                promotionBubble,
                scrollView
            )
            activity?.registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            activity?.registerReceiver(locationReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
            // ContextCompat registers the message count receiver as not exported, so only
            // broadcasts from this app reach it. The other two listen for system actions.
            ContextCompat.registerReceiver(
                requireActivity(),
                messageCountReceiver,
                IntentFilter("at.galvevio.android.meina1.intent.action.UPDATE_MESSAGE_COUNT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            // Reuses the utility already set on the shared CalbedexEnvironment, or installs a new
            // WebLinkNavigator and stores it, then passes this fragment to storeEvent.
            val calbedexEnvironment = CalbedexEnvironment.instance
            val currentRegistry = calbedexEnvironment.utility
            val registry = currentRegistry ?: WebLinkNavigator()
            if (currentRegistry !== registry) {
                calbedexEnvironment.utility = registry
            }
            registry.storeEvent(this, true)
            return binding?.root
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Unregisters from the activity that registered the receivers, then drops the binding before
     * the superclass call.
     */
    override fun onDestroyView() {
        activity?.unregisterReceiver(connectivityReceiver)
        activity?.unregisterReceiver(locationReceiver)
        activity?.unregisterReceiver(messageCountReceiver)
        binding = null
        super.onDestroyView()
    }

    /**
     * Grant results are not checked. For request 420 it recomputes the wifi clue from the device
     * info cached for the current subscriber's number and stores it on that card's WIFI_CARD
     * section. It redraws the card and opens the speed test when checkWifiClue asks for it. A
     * number with no card updates nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 420) {
            with(dashboardProvider) {
                val callNumber = subscriberContext.getCurrentSubscriber().phoneNumber().orEmpty()
                val updateCard: (ListDashboardSubscription?) -> Unit = { card -> card?.let { notifyItemUpdated(it) } }
                val deviceInfo = deviceInfoByNumber[callNumber]
                val currentCard = cardsByNumber[callNumber]
                val oldSection = currentCard?.dashboardSubscriptionModel?.sections?.find {
                    it.type == DashboardSubscriptionSectionType.WIFI_CARD
                } as? DashboardSubscriptionSectionWifiCard
                val (updateInternetCard, clueState) = checkWifiClue(deviceInfo, false)
                oldSection?.notificationClueState = clueState
                updateCard(cardsByNumber[callNumber])
                if (updateInternetCard) {
                    openSpeedTest()
                }
            }
        }
    }

    /**
     * Order matters: the badge updates first, then the deep link cleanup, the deferred reload, the
     * speed test follow-up, the queued dialog, and finally the device card redraw.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationBadge()

        if (activity != null && deepLinkHandler.isDeepLinkIntent(requireActivity().intent)) {
            // The handled deep link intent is swapped for an empty Intent, so later
            // isDeepLinkIntent checks see that empty Intent instead.
            requireActivity().intent = Intent()
        }

        if (refreshOnResume) {
            refreshOnResume = false
            doRefresh(true, false)
        }

        if (speedTestPending) {
            speedTestPending = false
            // Returning from the speed test reloads the device cards for the current subscriber's
            // number.
            loadDeviceInfoMicroservice(subscriberContext.getCurrentSubscriber().phoneNumber().orEmpty())
        }

        pendingAction?.let {
            it.invoke()
            pendingAction = null
        }

        if (pendingItemUpdates) {
            pendingItemUpdates = false

            if (context != null) {
                dashboardProvider.collectDeviceCards(requireContext()).forEach {
                    notifyItemUpdated(it)
                }
            }
        }
    }

    /**
     * Runs after onCreateView, so the binding already exists for the click bindings. Preferences
     * are assigned before the first load starts, and loadData reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
        appDefaultSharedPref = requireActivity().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
        addProductRequested = arguments?.getBoolean("DASHBOARD_ADD_PRODUCT_ARG") ?: false
        scrollToInternetCard = activity?.intent?.getBooleanExtra("DASHBOARD_SCROLL_TO_INTERNET_CARD", false) ?: false
        shouldShowCreditBalanceDialog = activity?.intent?.getBooleanExtra("SHOULD_SHOW_CREDIT_BALANCE_INFO_DIALOG", false) ?: false
        arguments?.let {
            showHighlightRating = it.getBoolean("MORE_HIGHLIGHT_RATING_VIEW_ARG", false)
        }
        val settingsHelper = privacySettingsManager
        // Missing context or a missing key both count as not shown.
        metaConsentShown = context?.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)?.getBoolean("pref_did_show_meta_sdk_consent", false) ?: false
        binding?.let {
            ViewClickBinder.bindClick(it.headerIcon, ViewClickListener(this))
            ViewClickBinder.bindClick(it.messageCenterButton, MessageCenterClickListener(this))
        }
        if (showHighlightRating) {
            openHighlightRating()
            showHighlightRating = false
        }

        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. The placeholder adapter is set before loading.
        viewLifecycleOwner.lifecycleScope.launch {
            initAdapter()
            loadData()
        }
    }

    /**
     * Stores scrollToInternetCard and then reloads in the view's lifecycle scope. The force
     * argument is not read.
     */
    fun doRefresh(force: Boolean, scrollToInternetCard: Boolean) {
        this.scrollToInternetCard = scrollToInternetCard
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * An error mode from remote config replaces the whole list with one error card. It is on when
     * the flag is set, or when the flag is off and the current time lies between the start and end
     * strings. Both strings must be text that Joda's DateTime.parse accepts.
     */
    internal suspend fun loadData() {
        val provider = dashboardProvider
        var dashboardError = provider.getRemoteConfig().getBoolean("fb_dashboard_error_active")
        val dashboardErrorFrom = provider.getRemoteConfig().getString("fb_dashboard_error_start_time")
        val dashboardErrorTo = provider.getRemoteConfig().getString("fb_dashboard_error_end_time")
        if (!StringUtils.isEmpty(dashboardErrorFrom) && !StringUtils.isEmpty(dashboardErrorTo) && !dashboardError) {
            val from = DateTime.parse(dashboardErrorFrom)
            val to = DateTime.parse(dashboardErrorTo)
            dashboardError = from.isBeforeNow() && to.isAfterNow()
        }
        if (dashboardError) {
            val errorItem = ListDashboardError(
                null,
                meinA1RemoteConfig.getString("fb_dashboard_error_title"),
                meinA1RemoteConfig.getString("fb_dashboard_error_subtitle")
            ) { doRefresh(true, false) }
            fallbackItem = errorItem
            adapter?.submitList(listOf(errorItem))
            binding?.swipeRefreshLayout?.isRefreshing = false
            return
        }
        // Services are preloaded before the provider builds items. This call runs outside the try
        // block.
        DashboardFragment::class.preloadServicesMainProduct(middlewareContext)
        try {
            // Leaves without changing the list or the refresh spinner when the fragment is
            // detached or has no context.
            isAdded && context != null || return
            deferredRefresh = false
            val currentContext = context
            if (currentContext == null) {
                binding?.swipeRefreshLayout?.isRefreshing = false
                return
            }
            val openedFromDeepLink = (activity as? MainPageActivity)?.openedViaDeepLink ?: false
            // The fragment is passed in five callback roles, and the result is kept in
            // dashboardItems for later notifyItemUpdated lookups.
            dashboardItems = dashboardProvider.getDashboardItems(currentContext, contentManager, openedFromDeepLink, this, this, this, this, this)
            val items = dashboardItems
            // A null or empty result shows a generic error card with a retry action instead of an
            // empty list.
            if (items.isNullOrEmpty()) {
                val errorItem = ListDashboardError(null, null, null) { doRefresh(true, false) }
                fallbackItem = errorItem
                adapter?.submitList(listOf(errorItem))
                binding?.swipeRefreshLayout?.isRefreshing = false
                return
            }
            setItems(items)
            promotionModel = dashboardProvider.getDashboardPromotion()
            // The promotion is fetched only after the items are set, and showNextOverlay reads it.
            showNextOverlay()
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
            if (view != null) {
                val errorItem = ListDashboardError(e, null, null) { doRefresh(true, false) }
                fallbackItem = errorItem
                adapter?.submitList(listOf(errorItem))
            }
        }
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Redraws every device card the provider collects. An IllegalStateException is logged and the
     * remaining updates are skipped.
     */
    internal fun refreshAllItems() {
        val c = context ?: return
        try {
            dashboardProvider.collectDeviceCards(c).forEach { item ->
                notifyItemUpdated(item)
            }
        } catch (e: IllegalStateException) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Parses the release notes JSON from remote config with Jackson. Text that fails to parse
     * gives null, which means no onboarding.
     */
    fun getReleaseNotesModel(): ViewpagerOverlayModel? {
        val json = meinA1RemoteConfig.getString("release_notes_overlay")
        return try {
            jacksonObjectMapper().readValue<ViewpagerOverlayModel>(json)
        } catch (e: JsonProcessingException) {
            null
        }
    }

    /**
     * The subscriberCallNumber argument is not read. It only redraws all device cards in the
     * view's lifecycle scope.
     */
    fun loadDeviceInfoMicroservice(subscriberCallNumber: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            refreshAllItems()
        }
    }

    /**
     * Each call installs a new adapter with DashboardDataObserver registered, so observers never
     * pile up on an old adapter.
     */
    private fun setItems(items: List<DashboardItem>) {
        val dashboardAdapter = DashboardAdapter(this)
        dashboardAdapter.registerAdapterDataObserver(DashboardDataObserver(this))
        adapter = dashboardAdapter
        binding?.recyclerView?.adapter = dashboardAdapter
        val err = fallbackItem
        if (items.isEmpty() && err != null) {
            adapter?.submitList(listOf(err))
        } else {
            adapter?.submitList(items)
        }
        binding?.swipeRefreshLayout?.isRefreshing = false

        // One-shot: if the list has no item of type 5, nothing is clicked.
        if (addProductRequested) {
            addProductRequested = false

            // Trigger click on manage "product" - Add product button.
            (items.firstOrNull { dashboardItem -> dashboardItem.getType() == 5 } as? ListDashboardManageProduct)?.dashboardManageProductModel?.action?.onClick(null)
        }
    }

    /**
     * The position is found with indexOf in dashboardItems, so an item missing from that list
     * gives -1.
     */
    fun notifyItemUpdated(listItem: DashboardItem) {
        dashboardItems?.indexOf(listItem)?.let { index -> adapter?.notifyItemChanged(index) }
    }

    /**
     * Opens the options screen with the returned KKW_ARG extra and option group index 1. It does
     * nothing without a context.
     */
    private fun openOptionsFromIntent(intent: Intent?) {
        if (context != null) {
            val optionsFragment = AvailableOptionsFragment().apply {
                arguments = BundleUtils.bundleOf(
                    "KKW_ARG" to intent?.getStringExtra("KKW_ARG"),
                    "SHOW_OPTIONGROUPINDEX_ARG" to 1
                )
            }
            contentManager.showFragment(optionsFragment, true)
        }
    }

}
