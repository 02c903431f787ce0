/*
 * Runs the account's "More" page as a list of rows kept in items and shown through adapter, with
 * an inbox row, a rating row, a biometric-login switch and an SMS-TAN two-factor switch. Once the
 * view exists, a coroutine tied to the view lifecycle reads feature flags and MFA settings, builds
 * the rows and preloads shops. Rows are then changed in place and the adapter is told by the row's
 * position in items, so the two must stay in step. The biometric switch works either through a
 * BiometricPrompt over stored credentials or through LoginActivity started with request code 123,
 * whose result comes back in onActivityResult; onResume finishes enrolment by consuming a stored
 * flag. A receiver registered in onCreate and removed in onDestroy keeps the inbox row's unread
 * count current.
 */
package at.galvevio.android.meina1.ui.main

import android.app.AlertDialog
import at.galvevio.android.meina1.util.BiometricLoginHelper
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.trackEvent
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.LoginType
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.ContentService
import at.galvevio.android.meina1.mwc.service.MapsService
import at.galvevio.android.meina1.mwc.service.MessageCenterService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.ScreenFragment
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.options.PdfDownloadListener
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsOverlayFragment
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.smile.SmileFragment
import at.galvevio.android.meina1.ui.smile.SmileFragment2
import at.galvevio.android.meina1.ui.widget.ListItemCallbacks
import at.galvevio.android.meina1.ui.widget.WebviewCallback
import app.cache.ServiceCache
import app.list.ItemListAdapter
import at.galvevio.android.meina1.ui.widget.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListSeparatorItem
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.BiometricState
import at.galvevio.android.meina1.util.UrlUtility
import at.galvevio.android.meina1.util.ViewUtils
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import databinding.MoreFragmentBinding
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.koin.android.ext.android.inject

/**
 * Lists the middleware services tied to this page; loadData runs the main-product preload through
 * the class reference before it reads any sub-service flag.
 */
@PreloadServices(serviceClasses = [
    CardService::class,
    MessageCenterService::class,
    MssService::class,
    VoucherPortalService::class,
    ContentService::class,
    MapsService::class,
    AMIService::class,
    TariffService::class,
    BFreeTariffService::class])
class MoreFragment : ScreenFragment(), ListItemCallbacks {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through
     * binding?.let.
     */
    internal var binding: MoreFragmentBinding? = null
    /**
     * Taken from the HIGHLIGHT_RATING_VIEW_ARG argument in onCreate and false when the fragment
     * has no arguments.
     */
    internal var highlightRatingView = false
    /**
     * Filled by loadData from the app's private preferences and stays null if the fragment had no
     * context then; onResume reads and clears its biometricsEnrolled flag.
     */
    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * Rows kept by reference so callbacks can find them in items and refresh them; each is null
     * until the list has been built.
     */
    internal var messageItem: ListItem? = null
    internal var biometricItem: ListItem? = null
    internal var mfaItem: ListItem? = null
    internal var biometricPromoItem: ListNotificationItem? = null

    /**
     * Non-null only when the MFA settings are an SMS-TAN registration; onActivityResult re-reads
     * it for request 3984.
     */
    internal var smsTanRequired: MFARegistration.SMSTANRequired? = null
    /**
     * Feature flags set by loadData for the current subscriber; they stay false until it has run.
     */
    internal var sdmHomeEnabled = false
    internal var voucherLinkEnabled = false
    internal var contentEnabled = false
    internal var tariffChangeEnabled = false

    private val mapsProvider: MapsProvider by inject()
    private val authorizationContext: AuthorizationContext by inject()
    internal val appPreferences: app.crypto.CredentialStore by inject()
    private val privacySettingsHelper by lazy { PrivacySettingsHelper() }
    internal val mfaService: MFAService by inject()

    override var isMainPage = true

    internal val adapter = ItemListAdapter()

    /**
     * Backing list for the adapter; every notify call takes its position from indexOf here, so
     * rows must be added and removed in this list together with the adapter.
     */
    internal val items = ArrayList<BaseListItem>()
    private val messageCountReceiver = MessageCountReceiver(this)

    /**
     * UrlUtility, resolved on first use; appends the identifier to the smart wait URL.
     */
    internal val urlUtility = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MoreUrlUtilityLookup(this).invoke() as UrlUtility }

    /**
     * LoginController, resolved on first use; logs the user out.
     */
    internal val loginController = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MoreLoginControllerLookup(this).invoke() as LoginController }

    /**
     * ServiceCache, resolved on first use; drops the cached settings before MFA is read again.
     */
    internal val serviceCache = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MoreServiceCacheLookup(this).invoke() as ServiceCache }

    /**
     * Shows the loading overlay, preloads the services, then reads each flag and the MFA settings
     * in turn; the overlay is hidden only after the last step has run.
     */
    internal suspend fun loadData() {
        binding?.let { ViewUtils.show(it.loadingOverlay.root) }
        MoreFragment::class.preloadServicesMainProduct(middlewareContext)
        sdmHomeEnabled = middlewareContext.isSubServiceEnabled(MssService::class.java, "MSS-CREATE-SDM-HOME", middlewareContext.getCurrentSubscriber())
        voucherLinkEnabled = middlewareContext.isSubServiceEnabled(VoucherPortalService::class.java, "VP-GET-LINK", middlewareContext.getCurrentSubscriber())
        contentEnabled = middlewareContext.isSubServiceEnabled(ContentService::class.java, "CONTENT-GET", middlewareContext.getCurrentSubscriber())
        // A postpaid line changes its tariff through TRF-AVL, a prepaid one through BFREETRF-AVL.
        tariffChangeEnabled = middlewareContext.isSubServiceEnabled(TariffService::class.java, "TRF-AVL", middlewareContext.getCurrentSubscriber()) ||
            middlewareContext.isSubServiceEnabled(BFreeTariffService::class.java, "BFREETRF-AVL", middlewareContext.getCurrentSubscriber())
        smsTanRequired = mfaService.getMFASettings() as? MFARegistration.SMSTANRequired
        preferences = context?.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
        binding?.let { ViewUtils.hide(it.loadingOverlay.root) }
    }

    /**
     * Fetches the shop list only to warm the provider; middleware failures are logged and
     * swallowed so the page still builds, while any other exception propagates to the caller.
     */
    internal suspend fun preloadShops() {
        try {
            mapsProvider.getShops()
        } catch (ex: MiddlewareException) {
            ErrorLogger.log(ex)
        }
    }

    /**
     * Opens the improvement privacy overlay only while that setting has not been saved in
     * PrivacyPreferences, so once a choice is stored the overlay stops appearing.
     */
    override fun showPrivacySettingsOverlay() {
        val type = PrivacySettingsType.IMPROVEMENT
        val privacyPreferences = requireContext().getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)
        if (!privacySettingsHelper.isSettingSaved(type, privacyPreferences)) {
            val fragment = PrivacySettingsOverlayFragment()
            fragment.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to type)
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Pushes the web view onto the content manager; the second argument is passed as true, as it
     * is for the smile page.
     */
    override fun openWebviewFragment(fragment: A1WebviewFragment) {
        contentManager.showFragment(fragment, true)
    }

    /**
     * What the rating row calls: the feedback page opens in the content, closing the rating sends it
     * (the feedback path is the negative one).
     */
    internal val ratingCallback = object : WebviewCallback {
        override fun showWebview(fragment: A1WebviewFragment) = openWebviewFragment(fragment)
        override fun close() = sendRating(false)
        override fun setLoading(loading: Boolean) = sendRating(loading)
    }

    override fun getAnalyticsPage() = "MORE"
    override fun getGA4DefaultParameters() =
        DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.SERVICE,
            GA4PageProductSubcategory.SERVICE,
            GA4PageType.SERVICE_PAGE,
            serviceApplication = "more"
        )
    override fun getGA4Screen() =
        ScreenTrackingModel("more", "service page")

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.MORE

    /**
     * Prefers the contract's display name; with no name and no context the title is null.
     */
    override fun getTitle(context: Context?): String? {
        return subscriberContext.contractData?.displayName ?: context?.getString(R.string.more)
    }

    /**
     * Tracks the rating click with "positiv" for true and "negativ" for false, then starts a
     * delayed transition on the list so the next layout change of its rows is animated.
     */
    override fun sendRating(positive: Boolean) {
        val value = if (positive) "positiv" else "negativ"
        analytics.trackEvent(
            click = "click_send",
            who = "meina1_app_bewertung",
            what = "more",
            subWhat = value
        )
        binding?.let { TransitionManager.beginDelayedTransition(it.recyclerView, null) }
    }

    /**
     * The overlay field is protected; this lets the page's extension functions reach it.
     */
    internal fun getFullScreenOverlay() = fullScreenOverlay

    fun showToast(text: CharSequence) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    /**
     * Appends a separator row to the backing list only; nothing here notifies the adapter.
     */
    fun addItem(text: String) {
        val item = ListSeparatorItem(title = text)
        items.add(item)
    }

    /**
     * The result code and data are not read, so each return with a known request code takes its
     * branch whatever the other activity reported.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            // Request 123 is the one toggleBiometricLogin starts LoginActivity with; on return the
            // switch is reset to off and redrawn, and onResume then decides whether enrolment
            // finished.
            123 -> biometricItem?.let { item ->
                item.isChecked = false
                val position = items.indexOf(item)
                adapter.notifyItemChanged(position)
            }
            // Re-reads the MFA settings in the view's coroutine scope: the switch ends up on only
            // if they are an SMS-TAN registration, for example off again when no registration was
            // stored.
            3984 -> mfaItem?.let { item ->
                viewLifecycleOwner.lifecycleScope.launch {
                    smsTanRequired = mfaService.getMFASettings() as? MFARegistration.SMSTANRequired
                    item.isChecked = smsTanRequired != null
                    adapter.notifyItemChanged(items.indexOf(item))
                }
            }
        }
    }

    /**
     * The filter holds a single action and the receiver is registered as not exported, so only
     * broadcasts from this app reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        val filter = IntentFilter().also {
            it.addAction("at.galvevio.android.meina1.intent.action.UPDATE_MESSAGE_COUNT")
        }

        // Registered on the activity here and unregistered in onDestroy, so the receiver lives
        // exactly as long as the fragment instance, not just its view.
        ContextCompat.registerReceiver(activity, messageCountReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        highlightRatingView = arguments?.getBoolean(HIGHLIGHT_RATING_VIEW_ARG) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.more_fragment, container, false)
        binding = MoreFragmentBinding.bind(root)

        return binding!!.root
    }

    override fun onDestroy() {
        activity?.unregisterReceiver(messageCountReceiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before anything else, so the promo removal and switch setup run once
        // per time the flag is set, even if biometrics turn out to be unavailable.
        if (preferences?.getBoolean("biometricsEnrolled", false) == true) {
            preferences?.edit()?.putBoolean("biometricsEnrolled", false)?.apply()

            if (BiometricLoginHelper.getBiometricState(requireContext()) == BiometricState.AVAILABLE) {
                // Only removed when still in items; a position of -1 means the promo row was never
                // added or is already gone.
                biometricPromoItem?.let {
                    val position = items.indexOf(it)
                    if (position >= 0) {
                        items.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                }

                // The switch loses its subtitle, gets the toggle listener and is turned on only
                // when the biometric user matches the stored credentials.
                biometricItem?.apply {
                    subtitle = null
                    onCheckedChangeListener = BiometricToggleListener(this@MoreFragment, this)
                    isChecked = isSameAccount()
                    adapter.notifyItemChanged(items.indexOf(this))
                }
            }
        }

        // Runs on each resume so a count that changed while the page was hidden is shown.
        updateMessageCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the data, builds the list (loadData runs first inside it) and preloads the shops.
        viewLifecycleOwner.lifecycleScope.launch {
            onViewCreatedBody()
        }
    }

    /**
     * Returns false when nothing is stored or the app credentials have no username.
     */
    fun isSameAccount(): Boolean {
        // compares the biometric login user with the stored credentials, ignoring the mail domain
        if (CredentialStore.hasStoredCredentials(context)) {
            return appPreferences.getCredentials()?.username != null && CredentialStore.getUsername(context)?.replace("@operator.example", "") == (appPreferences.getCredentials()?.username?.replace("@operator.example", ""))
        }
        return false
    }

    /**
     * A positive delay shows a plain smile page after that many milliseconds, for example 500
     * waits half a second; zero or less shows it at once with the privacy overlay argument set.
     */
    fun showSmileFragment(delay: Int) {
        val fragment = if (delay > 0) SmileFragment2() else SmileFragment2().apply {
            arguments = bundleOf("WEBVIEW_SHOW_PRIVACY_OVERLAY_ARG" to true)
        }

        if (delay > 0) {
            // Posted to the main looper so the page is shown on the UI thread after the delay.
            Handler(Looper.getMainLooper()).postDelayed(ContentDisplayRunnable(this, fragment), delay.toLong())
        } else {
            contentManager.showFragment(fragment, true)
        }
    }

    /**
     * The prompt is used only for a credentials login with a stored username and password; every
     * other case, including other login types, goes to LoginActivity with request 123.
     */
    fun toggleBiometricLogin(activate: Boolean) {
        if (authorizationContext.loginType == LoginType.CREDENTIALS) {
            val credentials = appPreferences.getCredentials()
            if (credentials != null && credentials.username != null && credentials.password != null) {
                biometricItem?.let { item ->
                    val executor = ContextCompat.getMainExecutor(requireContext())
                    // The callback receives the switch row so the outcome of the prompt can update
                    // that row.
                    val callback = BiometricPrompt(this, executor, BiometricAuthCallback(this, item))
                    val title = if (activate) getString(R.string.more_biometric_login_auth_title_activate)
                                else getString(R.string.more_biometric_login_auth_title_deactivate)

                    val info = BiometricPrompt.PromptInfo.Builder().apply {
                        setTitle(title)
                        setNegativeButtonText(getString(R.string.cancel))
                    }.build()

                    try {
                        CredentialStore.authenticateWithCrypto(1, info, callback, context)
                    } catch (ex: Exception) {
                        CredentialStore.clearCredentials(context)
                        ErrorLogger.log(ex)

                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.biometric_general_error_dialog_title)
                            .setMessage(R.string.biometric_general_error_dialog_message)
                            .setPositiveButton(R.string.ok, ItemDisableListener(this, item))
                            .show()
                    }
                }
                // Returns even when biometricItem is null, so with full credentials LoginActivity
                // is never started from here.
                return
            }
        }

        val intent = Intent(requireContext(), LoginActivity::class.java).also {
            val bundle = Bundle().apply {
                putBoolean("LOGIN_BIOMETRIC_ACTIVATE_MORE_ARG", true)
            }
            it.putExtras(bundle)
        }

        startActivityForResult(intent, 123)
    }

    /**
     * Registers SMS-TAN for both credential login and mobile autologin; on success the switch is
     * on and shows the number, any exception turns it off with no subtitle, and either way the row
     * is redrawn and the overlay hidden.
     */
    suspend fun registerMfa(phoneNumber: String) {
        try {
            fullScreenOverlay?.let { ViewUtils.show(it) }
            val mfaRegistration = MFARegistration.SMSTANRequired(setOf(ProtectedLoginMethods.CREDENTIAL_LOGIN, ProtectedLoginMethods.MOBILE_AUTOLOGIN), phoneNumber)
            mfaService.registerMFA(mfaRegistration)
            mfaItem?.apply {
                isChecked = true
                subtitle = getString(R.string.two_fa_registered_display, phoneNumber)
            }
        } catch (ex: Exception) {
            mfaItem?.apply {
                isChecked = false
                subtitle = null
            }
        } finally {
            mfaItem?.let { adapter.notifyItemChanged(items.indexOf(it)) }
            fullScreenOverlay?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * Reads the unread count from the application's component holder, treating a missing holder as
     * 0: 0 gives the no-unread text and the plain icon, 3 gives the plural text for 3 and the
     * new-messages icon.
     */
    fun updateMessageCount() {
        messageItem?.let { item ->
            val unreadCount = (application as MeinA1Application).componentHolder?.unread ?: 0

            val subtitle = if (unreadCount == 0) getString(R.string.message_center_no_unread_messages) else resources.getQuantityString(R.plurals.messages_count, unreadCount, unreadCount)
            val icon = if (unreadCount > 0) ViewUtils.getDrawable(this, R.drawable.meina1_icons_24_messages_new) else ViewUtils.getDrawable(this, R.drawable.meina1_icons_24_messages)
            // The row's icon is fixed at construction, so the row is replaced by an updated copy.
            val position = items.indexOf(item)
            // messageItem is pointed at the copy so later refreshes and indexOf find the row that
            // is actually in the list.
            val updated = item.copy(subtitle = subtitle, leftIcon = icon)
            messageItem = updated
            if (position >= 0) {
                items[position] = updated
                adapter.notifyItemChanged(position)
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate to set highlightRatingView.
         */
        const val HIGHLIGHT_RATING_VIEW_ARG = "MORE_HIGHLIGHT_RATING_VIEW_ARG"
        const val DEFAULT_INDEX = 0
    }
}

/**
 * Refreshes the More page's inbox row whenever the unread message count changes; the intent's
 * contents are not read.
 */
internal class MessageCountReceiver(private val fragment: androidx.fragment.app.Fragment) : android.content.BroadcastReceiver() {
    /**
     * The first matching branch wins, so a MoreFragment refreshes its inbox row, a
     * MessageCenterCallback updates its badge, and any other fragment ignores the broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (fragment) {
            is MoreFragment -> fragment.updateMessageCount()
            is at.galvevio.android.meina1.ui.messagecenter.MessageCenterCallback -> fragment.updateNotificationBadge()
        }
    }
}
