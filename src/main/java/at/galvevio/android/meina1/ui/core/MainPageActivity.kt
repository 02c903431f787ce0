package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.RealSubstitutionPollController
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.app.controller.TransitionManager
import app.cytezo.CalbedexEnvironment
import app.cytezo.SessionReset
import app.subscription.SubscriberContext
import repository.BaseHtmlTemplateRepository
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.SessionListener
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.MessageCenterService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel
import at.galvevio.android.meina1.schedule.GuidedContactWorker
import at.galvevio.android.meina1.ui.benefits.MyBenefitsFragment
import at.galvevio.android.meina1.ui.core.views.WarningOverlay
import at.galvevio.android.meina1.ui.invoice.MyInvoicesBillableUserFragment
import at.galvevio.android.meina1.ui.invoice.MyInvoicesFixedFragment
import at.galvevio.android.meina1.ui.invoice.MyInvoicesOverviewFragment
import at.galvevio.android.meina1.ui.invoice.MyInvoicesPostpaidFragment
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.main.DiscoverFragment
import at.galvevio.android.meina1.ui.widget.MainTabBar
import at.galvevio.android.meina1.util.HandledViewPair
import at.galvevio.android.meina1.util.StoryLinkListener
import at.galvevio.android.meina1.util.WebLinkNavigator
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import chat.ChatWebviewFragment
import com.calbedex.android_sdk.CyteZoEnv
import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion
import databinding.MainPageBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import subscriber.NoSubscriber
import logging.ErrorLogger
import android.text.TextUtils

// -----------------------------------------------------------------------------
// Services that need to be preloaded on main page startup
//
@PreloadServices(
    serviceClasses = [
        MessageCenterService::class,
        RealSubstitutionPollService::class,
        SettingsService::class,
        CurrentCostInfoService::class
    ]
)
class MainPageActivity : MeinA1ErrorHandlingActivity(), ContentManager, SessionListener {
    private val surveyRepositoryLazy: Lazy<RealSubstitutionPollController> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Convenience accessor; keeps the rest of the code terse
     */
    private val controller: AppController
        get () = controllerLazy.value

    lateinit var binding: MainPageBinding

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Shared preferences used by the activity
     */
    private val prefs: SharedPreferences
        get () {
            return sharedPreferences
        }

    /**
     * Flag determining whether this is the first start of the app
     */
    private var firstStart = false

    /**
     * Counter representing the logins by the user
     */
    private var loginCounter = 0

    /**
     * Currently selected tab
     */
    private var selectedTab: MainTabBar.Tab? = null

    /**
     * Highlight flag passed once to the dashboard fragment
     */
    private var moreHighlightRatingPending = false

    private val analyticsLazy: Lazy<MyInvoicesProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val messageRepositoryLazy: Lazy<MessageCenterProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val controllerLazy: Lazy<AppController> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val mwcServiceLazy: Lazy<MiddlewareContext> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    internal val subscriberManager: SubscriberContext by inject()

    // ------------------------------------------------------------------------
    // UI interaction methods
    // ------------------------------------------------------------------------

    /**
     * Shows the given [Fragment] in the content frame. A [BaseFragment] flagged as main page
     * clears the back stack; otherwise, when [addToBackStack] is set, the transaction is added
     * to the back stack with the matching animations.
     *
     * [ContentManager] delegate method
     */
    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        try {
            val transaction = supportFragmentManager.beginTransaction()

            when {
                fragment is BaseFragment && fragment.isMainPage -> {
                    // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the whole back
                    // stack. This makes the main-page fragment the new root.
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    (currentFragment as? BaseFragment)?.skipAnimation()
                }
                addToBackStack && fragment is ErrorScreenFragment && currentFragment != null -> {
                    // A detail page is stacked one level above the current detail page, so 101
                    // becomes 102. If the current fragment is not an ErrorScreenFragment, the new
                    // page starts at 100.
                    fragment.zIndex = (currentFragment as? ErrorScreenFragment)?.zIndex?.plus(
                        1
                    ) ?: 100f
                    transaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    transaction.addToBackStack(null)
                }
                addToBackStack -> {
                    transaction.setCustomAnimations(
                        R.anim.nothing,
                        R.anim.nothing,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    transaction.addToBackStack(null)
                }
                else -> {
                    // nothing to do
                }
            }

            // The startup progress view is hidden as soon as any fragment is shown.
            binding.mainProgress.gone()
            // The fragment's hash code is used as the tag, so every instance gets a distinct tag.
            transaction.replace(R.id.fragment_container, fragment, fragment.hashCode().toString())
            // State loss is allowed, so a commit after onSaveInstanceState does not throw here.
            // Exceptions from the earlier calls are still caught below.
            transaction.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            // The failed transaction is kept and replayed from onResume. Only the most recent
            // failed request survives, because each failure overwrites the previous one.
            pendingAction = ShowFragmentAction(this, fragment, addToBackStack)
            ErrorLogger.log(ex)
        }
    }

    /**
     * [ContentManager] delegate method
     */
    override val currentFragment: Fragment?
        get () {
            return supportFragmentManager.findFragmentById(R.id.fragment_container)
        }

    /**
     * Opens the given [Fragment]. Common usage is for showing 'child' pages not directly accessible
     * from the tab bar.
     *
     * [ContentManager] delegate method
     */
    override fun addFragment(fragment: BaseFragment) {
        showFragment(fragment, true)
    }

    /**
     * Intentionally empty; the base implementation is called from [updateUI].
     */
    override fun redirectToSplashIfNotLoggedIn() {
    }

    /**
     * Session life-cycle: shows the tab bar again
     */
    override fun onSessionRestored() {
        updateTabBarVisibility(true)
    }

    /**
     * Session life-cycle: hides the tab bar
     */
    override fun onSessionExpired() {
        hideMainTabBar()
    }

    /**
     * Hides the main tab bar component
     */
    fun hideMainTabBar() {
        binding.mainTabbar.gone()
    }

    /**
     * Switches between loading screen and main-page display
     *
     * @param loading True for loading, false for main content
     */
    fun setContentVisible(loading: Boolean) {
        if (loading) {
            binding.lottie.root.show()
            hideMainTabBar()
        } else {
            binding.lottie.root.gone()
            updateTabBarVisibility(false)
        }
    }

    @Suppress("WeakerAccess")
    fun showTab(tab: MainTabBar.Tab?) {
        val requestedFragment = when (tab) {
            MainTabBar.Tab.DISCOVER -> {
                DiscoverFragment()
            }
            MainTabBar.Tab.HOME -> {
                // The highlight flag is read into the arguments and then cleared, so only the
                // first dashboard shown after onCreate receives true.
                DashboardFragment().apply {
                    this.arguments = bundleOf(
                        "MORE_HIGHLIGHT_RATING_VIEW_ARG" to moreHighlightRatingPending)
                }.also {
                    // the flag is only passed on the first dashboard display
                    moreHighlightRatingPending = false
                }
            }
            MainTabBar.Tab.INVOICES -> {
                subscriberManager.let {
                    // Account names and secondary keys are counted together. Any total above 1
                    // (for example, one account plus one key) shows the overview. Otherwise the
                    // fragment depends on the primary subscriber type.
                    if (it.accountNames.size + it.secondaryKeys.size > 1) {
                        MyInvoicesOverviewFragment()
                    } else {
                        when (subscriberManager.findDefaultSubscriber().subscriberType()) {
                            SubscriberType.MOBILE_POSTPAID -> MyInvoicesPostpaidFragment().also { fragment -> fragment.isMainPage = true }
                            SubscriberType.FIXED -> MyInvoicesFixedFragment().also { fragment -> fragment.isMainPage = true }
                            SubscriberType.OTT, SubscriberType.XPLORE_TV -> MyInvoicesBillableUserFragment().also { fragment -> fragment.isMainPage = true }
                            // Prepaid and empty subscribers get no fragment, so the tab request
                            // leaves the current content unchanged.
                            SubscriberType.MOBILE_PREPAID, SubscriberType.EMPTY -> null
                        }
                    }
                }
            }
            MainTabBar.Tab.VORTEILE -> {
                MyBenefitsFragment()
            }
            MainTabBar.Tab.CHAT -> {
                val chatFragment = ChatWebviewFragment()
                // The chat page gets no auto-login, does not require login, and has no close
                // button.
                val chatUrl = featureFlagsLazy.value.getString("help_chat_url")
                    .replace("%CONTEXT%", "A1;Privat;Allgemein;Allgemein")
                chatFragment.arguments = Bundle().apply {
                    putString("WEBVIEW_URL_ARG", chatUrl)
                    putBoolean("WEBVIEW_USE_AUTO_LOGIN_ARG", false)
                    putBoolean("WEBVIEW_NEEDS_LOGIN_ARG", false)
                    putString("WEBVIEW_TITLE_ARG", this@MainPageActivity.getString(R.string.chat_title))
                    putBoolean("WEBVIEW_HAS_CLOSE_BUTTON_ARG", false)
                }
                chatFragment
            }
            null -> {
                null
            }
        }

        requestedFragment?.let { fragment ->
            showFragment(fragment, addToBackStack = false)
        }
    }

    /**
     * Shows the tab bar. With [delayed] set, the update is posted with a 50ms delay.
     *
     * @param delayed Flag determining whether the update is posted delayed
     */
    @Suppress("WeakerAccess")
    fun updateTabBarVisibility(delayed: Boolean) {
        if (delayed) {
            // The delayed path posts to the tab bar's view queue. The bar appears about 50 ms
            // later, and only while the view is attached.
            binding.mainTabbar.postDelayed(MainTabBarUpdater(this), 50)
        } else {
            binding.mainTabbar.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For activity results, the base class runs first and the current fragment is called
        // afterwards.
        super.onActivityResult(requestCode, resultCode, data)

        // pass on to current fragment if set
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // pass on to current fragment if set
        currentFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // Any pending interaction is discarded on every back press, even one that a fragment
        // consumes.
        messageRepositoryLazy.value.pendingInteraction = null

        // allow fragments to specifically handle back
        if (
            (currentFragment as? BaseFragment)?.onBackPressed() == true
        ) {
            return
        }

        // The back stack is popped first. Once it is empty, a main page or a task-root screen
        // returns to HOME. Only the dashboard, or a non-main screen that is not the task root,
        // falls through to the default back behaviour.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            try {
                // allow Android to pop the ui history and update the tab-view properly
                supportFragmentManager.popBackStack()
            } catch (ex: IllegalStateException) {
                ErrorLogger.log(ex)
            }
        } else {
            // go back to the home tab, except when the dashboard is shown
            if (((currentFragment as? BaseFragment)?.isMainPage == true || isTaskRoot) &&
                !(currentFragment is DashboardFragment)
            ) {
                binding.mainTabbar.switchTab(this, MainTabBar.Tab.HOME)
            } else {
                super.onBackPressed()

                // A deep-link launch closes with its own transition, matching the
                // ENTER_FROM_BOTTOM used on entry.
                if (openedViaDeepLink) {
                    finish()
                    TransitionManager.applyTransition(
                        this, TransitionController.Transition.CLOSE_TO_BOTTOM
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with (MainPageBinding.inflate(layoutInflater)) {
            binding = this

            setContentView(root)
        }
        val filter = IntentFilter("at.galvevio.android.meina1.intent.action.SUBSCRIPTIONS_CALL_FINISHED")
        // The receiver is not exported, so only broadcasts from within this app reach it. It must
        // stay paired with the unregister call in onDestroy.
        ContextCompat.registerReceiver(
            this,
            subscriptionsReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // CyteZo SDK setup, skipped when already set up for this account
        val env = CyteZoEnv.EU
        val existing: CalbedexEnvironment? = if (CalbedexEnvironment.isInitialized()) CalbedexEnvironment.instance else null
        if (existing == null || existing.getAccountId() != "CYTEZO_ACCOUNT_ID") {
            val instance = CalbedexEnvironment(applicationContext, env)
            CalbedexEnvironment.instance = instance
            instance.bridge = BaseHtmlTemplateRepository(CalbedexEnvironment.instance.database)
            CalbedexEnvironment.instance.resetHandler = SessionReset()
        }

        val cyteZo = CalbedexEnvironment.instance
        // The navigator is created once and stored on the shared instance, so later activity
        // instances reuse it.
        val navigator = cyteZo.utility ?: WebLinkNavigator().also { cyteZo.utility = it }
        navigator.storeEvent(object : StoryLinkListener {
            override fun onLinkOpenTriggered(url: String, completion: HandledViewPair) {
                // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before the link is handled.
                lifecycleScope.launch {
                    try {
                        CalbedexEnvironment.instance.resetHandler?.refresh()
                        // Links with the app's deep-link scheme are routed in-app, and any other
                        // URL opens in a web view.
                        if (Uri.parse(url).scheme?.equals(controller.deepLinkScheme, ignoreCase = true) == true) {
                            controller.handleDeepLink(
                                this@MainPageActivity,
                                supportFragmentManager,
                                Uri.parse(url),
                                this@MainPageActivity
                            )
                        } else {
                            val fragment = A1WebviewFragment()
                            fragment.arguments = bundleOf(
                                "WEBVIEW_URL_ARG" to url,
                                "WEBVIEW_USE_URL_TITLE_ARG" to true
                            )
                            openFragment(fragment)
                        }
                        // The link is reported with IGNORE_PRESENTING_LINK after either path. Any
                        // throwable reports onFailed instead, so every trigger gets exactly one
                        // completion call.
                        completion.handled(CyteZoLinkTriggerCompletion.IGNORE_PRESENTING_LINK)
                    } catch (e: Throwable) {
                        completion.unhandled()
                    }
                }
            }
        }, false)

        // read the tab switching param
        selectedTab = intent.getSerializableExtraCompat("TAB_ARG", MainTabBar.Tab::class.java)
        moreHighlightRatingPending =
            intent.getBooleanExtra("MORE_HIGHLIGHT_RATING_VIEW_ARG", false)
        // This must be assigned before the coroutine below reaches updateUI, which reads prefs.
        sharedPreferences = getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)

        lifecycleScope.launch {

            // preload services into memory
            this@MainPageActivity::class.preloadServicesMainProduct(mwcServiceLazy.value)

            // Only a DESTROYED lifecycle is below INITIALIZED. The activity therefore finishes
            // only if it was destroyed while the services were preloading.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                updateUI()
            } else {
                finish()
            }
        }
    }

    private suspend fun updateUI() {
        // Deep-link intents and A1-host URIs take priority over the tab selection. The login
        // redirect and the default tab only run on the normal path.
        if (controller.isDeepLinkIntent(intent) ||
            (intent != null && AppController.isInternalHost(intent.data?.host))) {
            openedViaDeepLink = true
            TransitionManager.applyTransition(
                this, TransitionController.Transition.ENTER_FROM_BOTTOM
            )
            onNewIntent(intent)
        } else {
            if (controller.pendingUri != null) {
                onNewIntent(intent)
            } else {
                // The base redirect is called explicitly here because this class's own override is
                // empty.
                super.redirectToSplashIfNotLoggedIn()

                // If no TAB_ARG extra was passed, HOME is used and stored as the selected tab.
                val tab = selectedTab ?: MainTabBar.Tab.HOME
                this@MainPageActivity.selectedTab = tab

                showTab(tab)
            }
        }

        // load some session parameters from the preferences into memory
        val firstStartVal = prefs.getBoolean("pref_first_start", true)
        // The first-start flag is written false once, and later launches read false.
        firstStart = firstStartVal
        if (firstStartVal) {
            prefs.edit().putBoolean("pref_first_start", false).apply()
        }

        // The counter rules are as follows. A fresh install (first start) stores 0+1 = 1, and
        // later launches store 2, 3 and so on. An installation that has started before but still
        // reads 0 stores FAKE_LOGIN_COUNT (25). In that case the in-memory loginCounter keeps the
        // value read, 0, for this launch.
        val loginCounterVal = prefs.getInt("pref_login_counter", 0)
        loginCounter = loginCounterVal
        // initialize counter on first existing login
        if (!firstStartVal && loginCounterVal == 0) {
            prefs.edit().putInt("pref_login_counter", FAKE_LOGIN_COUNT).apply()

            // default path counts the number of login occurrences
        } else {
            prefs.edit().putInt("pref_login_counter", ++loginCounter).apply()
        }

        // when the user logs in, then update last login timestamp
        prefs.edit().putLong("pref_last_login_timestamp", System.currentTimeMillis()).apply()

        // update the tab bar component according to the given middleware subscription data
        if (!openedViaDeepLink && (subscriberManager.getCurrentSubscriber().isPrepaid() || subscriberManager.getCurrentSubscriber() is NoSubscriber)) {
            binding.mainTabbar.binding.tabbarInvoicesLayout.visibility = View.GONE
        }
        // A deep link selected its own tab when it was shown.
        if (!openedViaDeepLink) {
            binding.mainTabbar.setSelectedTab(selectedTab)
        }

        // no 'all' tab for large business customers
        if (SubscriberContext.isLargeBusiness(subscriberManager.getCurrentSubscriber())) {
            binding.mainTabbar.binding.tabbarDiscoverLayout.visibility = View.GONE
        }

        if(!featureFlagsLazy.value.getBoolean("chat_webview")) {
            binding.mainTabbar.binding.tabbarChatLayout.visibility = View.GONE
        }

        // hide the progress-bar if not yet set to gone (on back-stack)
        if (supportFragmentManager.backStackEntryCount > 0) {
            binding.mainProgress.gone()
        }

        // show warnings when available
        checkWarnings()
        checkRsp()
    }

    private suspend fun checkRsp() {
        val meinA1Session = (application as MeinA1Application).loginResult
        // The survey is only considered after a successful auto-login and once loginCounter has
        // reached the flag threshold. For example, with a threshold of 10, a counter of 9 returns
        // here.
        if (meinA1Session == null || !meinA1Session.isLoginSuccessAutoLogin || loginCounter.toLong() < featureFlagsLazy.value.getLong("tnps_app_launch_threshold"))
            return
        val model = surveyRepositoryLazy.value.getRspSurvey()
        if (model == null || model.survey==null)
            return
        // The survey timeout is taken as seconds and converted to milliseconds. A timeout of 5
        // posts the dialog 5000 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(ShowRspDialogRunnable(this, model), 1000 * model.survey.timeout.toLong())
    }

    private suspend fun checkWarnings() {
        val mwcService = mwcServiceLazy.value
        // only when the warnings feature is available
        if (!mwcService.isSubServiceEnabled(MessageCenterService::class.java, "MSGC-WARNINGS", mwcService.getCurrentSubscriber())) {
            return
        }
        try {
            val prefs = getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
            val warningsSeenMax = 9
            val warningKey = "pref_warnings_seen"
            val warningsSeenVal = prefs.getString(warningKey, "") ?: ""
            val warningsSeenList = warningsSeenVal.split(",")
            messageRepositoryLazy.value.getWarnings().takeIf { it.isNotEmpty() }?.forEach { warning ->
                val uuid = warning.uuid
                if (!warningsSeenList.contains(uuid)) {
                    // keep only the most recent seen warnings
                    val updatedWarnings = warningsSeenList.toMutableList().apply {
                        if (size >= warningsSeenMax) removeAt(0)
                        add(uuid.toString())
                    }
                    prefs.edit()
                        .putString(warningKey, TextUtils.join(",", updatedWarnings))
                        .apply()
                    val warningIntent = Intent(this, WarningOverlay::class.java).apply {
                        putExtra("WARNING_SUBJECT_ARG", warning.subject)
                        putExtra("WARNING_MESSAGE_ARG", warning.messageHtml)
                        putExtra("WARNING_LINKTEXT_ARG", warning.linkText)
                        putExtra("WARNING_LINKURL_ARG", warning.linkUrl)
                    }
                    // Only the first unseen warning is shown per call. Any other unseen warnings
                    // stay unmarked and can appear on a later call.
                    startActivity(warningIntent)
                    // only show a single warning
                    return
                }
            }
        } catch (e: MiddlewareException) {
            // ignored
        }
    }

    override fun onResume() {
        super.onResume()

        // reload the message counter after each resume event if not opened via deep-link
        lifecycleScope.launch {
            // The message count is not reloaded for deep-link launches. firstStart is the value
            // read in updateUI.
            if (!openedViaDeepLink) {
                messageRepositoryLazy.value.reloadMessageCount(firstStart, false)
            }

            // A ConcurrentModificationException while updating the badge is swallowed and the
            // badge keeps its previous value.
            try {
                // update the badge counters for the invoices
                analyticsLazy.value.updateInvoicesBadge()
            } catch (e: ConcurrentModificationException) {
                // ignored
            }

            // observe the guided contact worker
            WorkManager.getInstance(applicationContext).getWorkInfosByTagLiveData(
                GuidedContactWorker::class.java.name
            ).observe(
                this@MainPageActivity,
                observer
            )
        }

        // This runs after super.onResume, so the replayed transaction sees a resumed fragment
        // manager.
        pendingAction?.apply {
            invoke()
            pendingAction = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        lifecycleScope.launch {
            // A URI in the intent with the deep-link scheme or an A1 host wins over
            // controller.pendingUri. The pending URI is only handled when the intent carries none.
            intent.data?.let { uri ->
                if (uri.scheme?.equals(controller.deepLinkScheme, ignoreCase = true) == true ||
                    AppController.isInternalHost(uri.host)) {
                    if (openedViaDeepLink) {
                        // The loading screen is shown while the deep link is resolved, but only
                        // for deep-link launches.
                        setContentVisible(true)
                    }
                    controller.handleDeepLink(this@MainPageActivity, supportFragmentManager, uri, this@MainPageActivity)
                    setIntent(intent)
                    // The link's screen is shown: the loading screen gives way to it and the tab bar.
                    if (openedViaDeepLink) {
                        setContentVisible(false)
                    }

                    return@launch
                }
            }
            controller.pendingUri?.let { uri ->
                controller.handleDeepLink(this@MainPageActivity, supportFragmentManager, uri, null)
                setIntent(intent)
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(subscriptionsReceiver)
        super.onDestroy()
    }

    // -------------------------------------------------------------------------
    // Internal Classes
    // -------------------------------------------------------------------------

    /**
     * Observer of the guided contact worker state
     */
    private val observer = WorkInfoObserver()

    /**
     * Receives the 'subscriptions call finished' broadcast.
     */
    private val subscriptionsReceiver = MainPageReceiver(this)

    /**
     * Pending fragment action - used when a fragment transaction failed with an
     * [IllegalStateException]; executed on the next resume.
     */
    private var pendingAction: ShowFragmentAction? = null

    /**
     * Flag determining if this activity was opened via deep-link
     */
    internal var openedViaDeepLink = false

    companion object {
        private val TAG = MainPageActivity::class.java.simpleName

        /**
         * Login counter value set on the first counted login of an existing installation
         */
        private const val FAKE_LOGIN_COUNT = 25
    }


}
