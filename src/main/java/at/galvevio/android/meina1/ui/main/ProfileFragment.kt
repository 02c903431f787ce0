/*
 * A fragment that shows a list panel of account options and manages toggle rows for biometric
 * login and SMS-TAN multi-factor authentication. When the view is created, loadData preloads
 * middleware services, reads several sub-service flags and the current MFA settings, and opens the
 * SharedPreferences that onResume later reads. Row objects are kept in items, and each change to a
 * row is announced to listAdapter through that row's position in items. enableBiometricLogin
 * either runs a biometric prompt or opens LoginActivity with request code 123, and
 * onActivityResult unchecks the biometric row when that code comes back.
 */
package at.galvevio.android.meina1.ui.main

import transition.TransitionUtils
import app.list.ItemListAdapter
import app.list.ListItem
import app.list.ListNotificationItem
import app.list.ListSeparatorItem
import app.ui.binding.RecyclerPanelBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import analytics2.trackEvent
import credentials.CredentialsProvider
import logging.ErrorLogger
import biometric.BiometricPromptHolder
import biometric.PromptInfo
import biometric.PromptInfoBuilder

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.LoginType
import at.galvevio.android.meina1.mwc.core.SubscriberContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.ContentService
import at.galvevio.android.meina1.mwc.service.MapsService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.smile.SmileFragment2
import at.galvevio.android.meina1.ui.widget.WebviewCallback
import at.galvevio.android.meina1.util.BiometricLoginUtil.BiometricState
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

import java.util.concurrent.Executor

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

/**
 * These service classes are the ones declared for preloading on this class; loadData passes
 * ProfileFragment::class to preloadServicesMainProduct.
 */
@PreloadServices(
    serviceClasses = [CardService::class, MssService::class, VoucherPortalService::class, ContentService::class, MapsService::class, AMIService::class]
)
/**
 * Also acts as the WebviewCallback, so the close and showWebview overrides below are the callback
 * entry points.
 */
class ProfileFragment : ErrorScreenFragment(), WebviewCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through a
     * null-safe call.
     */
    private var binding: RecyclerPanelBinding? = null
    /**
     * Read once from the fragment arguments in onCreate.
     */
    private var highlightRatingView = false
    /**
     * Null until loadData has run, so an onResume before that does nothing.
     */
    private var preferences: SharedPreferences? = null
    /**
     * The row references below are null until assigned, and every use of them is null-safe, so the
     * related work is skipped while they are unset.
     */
    private var biometricItem: ListItem? = null
    private var mfaItem: ListItem? = null
    private var placeholderItem: ListNotificationItem? = null
    /**
     * The current SMS-TAN registration, or null when getMFASettings returns null or any other kind
     * of registration, because of the as? cast.
     */
    private var pendingSmsTan: MFARegistration.SMSTANRequired? = null
    /**
     * These three flags are written only by loadData.
     */
    private var sdmHomeCreated = false
    private var voucherLinkEnabled = false
    private var contentEnabled = false
    private val shopProvider by inject<MapsProvider>()
    private val injectedContentManager by inject<ContentManager>()
    private val authorizationContext by inject<AuthorizationContext>()
    private val injectedSubscriberContext by inject<SubscriberContext>()
    private val credentialsProvider by inject<CredentialsProvider>()
    private val privacySettings by inject<PrivacySettingsHelper>()
    private val maps by inject<MapsService>()
    private val mfaService by inject<MFAService>()

    private val listAdapter = ItemListAdapter()
    /**
     * Rows are found with indexOf, which compares them by equality and returns -1 when a row is
     * not in the list.
     */
    private val items = ArrayList<Any?>()

    override fun getAnalyticsPage(): String = "MORE"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            serviceApplication = "more"
        )

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("more", "service page")

    override fun getScreenIdentifier() = MeinA1Screen.MORE

    /**
     * Uses the subscription display name when there is one, otherwise the localized fallback
     * string.
     */
    override fun getTitle(context: Context?) =
        subscriberContext.subscriptions?.displayName ?: context?.getString(R.string.more)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when there are no arguments or the key is absent.
        highlightRatingView = arguments?.getBoolean("MORE_HIGHLIGHT_RATING_VIEW_ARG") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = RecyclerPanelBinding.inflate(inflater, container, false)
        // Cannot be null here, because it was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the reference to the destroyed view hierarchy; the fragment itself may outlive it.
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        biometricItem?.run {
            // 123 is the request code that enableBiometricLogin uses for LoginActivity; any result
            // with that code, whatever resultCode is, unchecks the toggle.
            if (requestCode == 123) {
                isChecked = false
                listAdapter.notifyItemChanged(items.indexOf(this))
            }
        }

        val mfa = mfaItem

        if (mfa != null) {
            // Queries the MFA settings again in the view's lifecycle scope; the row ends up
            // checked only if the answer is an SMSTANRequired registration.
            if (requestCode == 3984) {
                viewLifecycleOwner.lifecycleScope.launch {
                    pendingSmsTan = mfaService.getMFASettings() as? MFARegistration.SMSTANRequired
                    mfa.isChecked = pendingSmsTan != null
                    listAdapter.notifyItemChanged(items.indexOf(mfa))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is consumed once: it is written back as false before acting, so a later resume
        // does not repeat the work.
        if (preferences?.getBoolean("biometricsEnrolled", false) == true) {
            preferences?.edit()
                ?.putBoolean("biometricsEnrolled", false)?.apply()
            // Only when biometrics are available is the placeholder row removed and the biometric
            // row made active.
            if (CredentialStore.getBiometricState(requireContext()) == BiometricState.AVAILABLE) {
                placeholderItem?.run {
                    val index = items.indexOf(this)
                    // Removes the placeholder only if it is still in the list, which keeps the
                    // removal from running twice.
                    if (index >= 0) {
                        items.removeAt(index)
                        listAdapter.notifyItemRemoved(index)
                    }
                }
                biometricItem?.run {
                    subtitle = null
                    onCheckedChangeListener = BiometricToggleListener(this@ProfileFragment, this)
                    // The row starts checked only if the stored biometric account matches the
                    // current login.
                    isChecked = isSameAccount()
                    listAdapter.notifyItemChanged(items.indexOf(this))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the load is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun setLoading(loading: Boolean) {
        // The loading argument is not read; each call logs this event and starts a delayed
        // transition, so the next layout change of the list animates.
        analytics.trackEvent("click_send")

        binding?.also { b ->
            TransitionUtils.beginDelayedTransition(b.recyclerView, null)
        }
    }

    override fun close() {
        val type = PrivacySettingsType.IMPROVEMENT
        val sharedPreferences = requireContext().getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)
        // The dialog appears only when the IMPROVEMENT setting is not enabled in the
        // "PrivacyPreferences" store.
        if (!privacySettings.isSettingEnabled(type, sharedPreferences)) {
            PrivacySettingsDialog().let { dialog ->
                dialog.arguments = bundleOf(
                    "PRIVACY_SETTINGS_TYPE_ARG" to type
                )
                dialog.show(supportFragmentManager, dialog.tag)
            }
        }
    }

    override fun showWebview(webviewFragment: A1WebviewFragment) {
        contentManager.showWebview(webviewFragment)
    }

    fun addSectionTitle(title: String) {
        // Appends to the end, so sections appear in the order these calls are made.
        items.add(ListSeparatorItem(title = title))
    }

    private suspend fun preloadShops() {
        try {
            shopProvider.getShops()
        } catch (error: MiddlewareException) {
            error.message
            ErrorLogger.d(error)
        }
    }

    // True when the account stored for biometric login is the one currently logged in.
    private fun isSameAccount(): Boolean {
        if (!CredentialStore.hasStoredCredentials(context)) {
            return false
        }
        return credentialsProvider.getCredentials()?.username != null &&
                CredentialStore.getUsername(context)?.replace("@mail.example", "") == credentialsProvider.getCredentials()
            ?.username?.replace("@mail.example", "")
    }

    private fun showSmileOverlay(delayMillis: Int) {
        // A positive delay creates the fragment without arguments, while zero or a negative delay
        // sets the privacy-overlay argument to true.
        val smileFragment = if (delayMillis > 0) {
            SmileFragment2()
        } else {
            SmileFragment2().apply {
                arguments = bundleOf(
                    "WEBVIEW_SHOW_PRIVACY_OVERLAY_ARG" to true
                )
            }
        }

        if (delayMillis > 0) {
            // The show is posted to the main looper and runs after delayMillis milliseconds.
            Handler(Looper.getMainLooper()).postDelayed({
                contentManager.show(smileFragment, true)
            }, delayMillis.toLong())
        } else {
            contentManager.show(smileFragment, true)
        }
    }

    suspend fun registerMfa(phoneNumber: String) {
        try {
            // The overlay is shown for the duration of the call, and the finally block hides it on
            // both success and failure.
            fullScreenOverlay?.show()
            // Registers SMS-TAN protection for both credential login and mobile autologin, using
            // the given phone number.
            mfaService.registerMFA(
                MFARegistration.SMSTANRequired(
                    setOf(ProtectedLoginMethods.CREDENTIAL_LOGIN, ProtectedLoginMethods.MOBILE_AUTOLOGIN),
                    phoneNumber
                )
            )
            val item = mfaItem
            item?.isChecked = true
            // On success the row subtitle is a formatted string that includes the phone number.
            item?.subtitle = getString(2131952817, phoneNumber)
        } catch (error: Exception) {
            // Any exception leaves the row unchecked with no subtitle.
            val item = mfaItem
            item?.isChecked = false
            item?.subtitle = null
        } finally {
            // Runs in every case, so the adapter always redraws the MFA row after an attempt.
            mfaItem?.let { listAdapter.notifyItemChanged(items.indexOf(it)) }
            fullScreenOverlay?.gone()
        }
    }

    fun enableBiometricLogin(alternativeTitle: Boolean) {
        // The biometric prompt is used only for credentials login with both a username and a
        // password present; every other case falls through to LoginActivity below.
        if (authorizationContext.loginType == LoginType.CREDENTIALS) {
            val credentials = credentialsProvider.getCredentials()
            if (credentials?.username != null && credentials.password != null) {
                // If no biometric row exists, the method returns without prompting and without
                // opening the login screen.
                val item = biometricItem ?: return
                val executor: Executor = ContextCompat.getMainExecutor(requireContext())
                val biometricPrompt = BiometricPromptHolder(this, executor, BiometricAuthenticationCallback(this, item))
                val promptTitle: String = if (alternativeTitle) {
                    getString(2131952708)
                } else {
                    getString(2131952707)
                }
                val builder = PromptInfoBuilder()
                builder.title = promptTitle
                builder.description = getString(2131952092)
                val promptInfo: PromptInfo = builder.build()
                try {
                    CredentialStore.authenticate(1, promptInfo, biometricPrompt, context)
                } catch (error: Exception) {
                    // A failed authenticate call clears the stored credentials, logs the error and
                    // shows an error dialog, whose button listener receives the row.
                    CredentialStore.clearStoredCredentials(context)
                    ErrorLogger.d(error)
                    AlertDialog.Builder(requireContext()).setTitle(2131952698).setMessage(2131952697)
                        .setPositiveButton(2131952177, BiometricErrorDialogListener(this, item)).show()
                }
                // Returns here so the login fallback below runs only when the credential checks
                // fail.
                return
            }
        }
        // No usable stored credentials: log in again to activate biometric login.
        val context = requireContext()
        val bundle = Bundle()
        bundle.putBoolean("LOGIN_BIOMETRIC_ACTIVATE_MORE_ARG", true)
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtras(bundle)
        // The request code 123 is the one onActivityResult checks to uncheck the biometric row.
        startActivityForResult(intent, 123)
    }

    private suspend fun loadData() {
        // The panel stays visible while loadData runs and is hidden again after the last step.
        binding
            ?.panelBinding
            ?.root
            ?.show()

        // Services are preloaded before the sub-service flags are read.
        ProfileFragment::class.preloadServicesMainProduct(middlewareContext)
        sdmHomeCreated = middlewareContext.isSubServiceEnabledOrOverloadedForCurrent(
            MssService::class.java,
            "MSS-CREATE-SDM-HOME"
        )
        voucherLinkEnabled = middlewareContext.isSubServiceEnabledOrOverloadedForCurrent(
            VoucherPortalService::class.java,
            "VP-GET-LINK"
        )
        contentEnabled = middlewareContext.isSubServiceEnabledOrOverloadedForCurrent(
            ContentService::class.java,
            "CONTENT-GET"
        )
        pendingSmsTan = mfaService.getMFASettings() as? MFARegistration.SMSTANRequired
        // Opening the preferences here is what lets onResume check the biometricsEnrolled flag.
        preferences = context?.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
        binding
            ?.panelBinding
            ?.root
            ?.gone()
    }

}
