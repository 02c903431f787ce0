/*
 * Base fragment for the privacy settings screens that holds two view bindings, the privacy
 * SharedPreferences, and lazily resolved tracking, network measurement, push and third-party
 * services. The lifecycle fixes the order of setup: onCreateView inflates the subclass binding and
 * then takes its settings part, onViewCreated runs init (which by default loads the preferences),
 * and onDestroyView clears both bindings. setupViews, which this class never calls itself,
 * restores six switches from the preferences, wires the row and button listeners, and decides how
 * the contract row is shown. Tracking goes through one TrackProvider and only logs middleware
 * errors.
 */
package at.galvevio.android.meina1.ui.privacy.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.preloadServicesMainProduct
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.providers.common.TrackProvider
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacyCategoryToggleListener
import at.galvevio.android.meina1.util.gone
import clicks.setClickListener
import app.init.AppInitializer
import app.ui.binding.SettingsScreenBinding
import kotlinx.coroutines.Dispatchers
import at.galvevio.android.meina1.onesignal.PushController
import logging.ErrorLogger

/**
 * Abstract class for all the common attributes and functions to display privacy settings
 * to the user
 *
 */
abstract class PrivacySettingsAbstractFragment<ViewBindingType : ViewBinding> :
    ErrorScreenFragment(), PrivacyCategoryToggleListener {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Backing fields for the two bindings. They are set together in onCreateView and nulled
     * together in onDestroyView, so the views are not held after the view is destroyed.
     */
    private var _binding: ViewBindingType? = null
    private var _settingsBinding: SettingsScreenBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; any access outside that throws.
     */
    val binding: ViewBindingType
        get() = _binding!!
    /**
     * Backed by _settingsBinding, which has the same lifetime as _binding, so access is valid in
     * the same window.
     */
    val settingsBinding: SettingsScreenBinding
        get() = _settingsBinding!!

    /**
     * Assigned only in initPrefs; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var privacySharedPref: SharedPreferences

    var contractVisible = false
    var contractFallback = false

    /**
     * Each service is resolved on first access of value, and SYNCHRONIZED mode makes that happen
     * once even if several threads ask at the same time. The result is cast to its concrete type
     * where it is used.
     */
    private val commonDataProviderLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommonDataProviderResolver(this))
    private val netperformServiceLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetperformServiceResolver(this))
    val oneSignalServiceLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, OneSignalServiceResolver(this))

    val thirdPartyServiceLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThirdPartyServiceResolver(this))

    /**
     * Hands out the same Lazy as oneSignalServiceLazy, so the OneSignal resolver still runs only
     * on first access.
     */
    @Suppress("UNCHECKED_CAST", "UnsafeCast")
    val pushController: Lazy<PushController>
        get() = oneSignalServiceLazy as Lazy<PushController>

    @Suppress("UnsafeCast")
    val appInitializer: AppInitializer
        get() = thirdPartyServiceLazy.value as AppInitializer

    /**
     * The privacy preferences, under the names the screens use.
     */
    val sharedPrefs: SharedPreferences
        get() = privacySharedPref

    /**
     * Returns the same instance as sharedPrefs and has the same lateinit rule.
     */
    fun privacyPrefs(): SharedPreferences = privacySharedPref

    /**
     * Fixed when the instance is constructed by a plain type check, so it does not depend on view
     * or lifecycle state.
     */
    val isOnboarding = this is PrivacySettingsOnboardingFragment

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBindingType

    /**
     * The settings part of the screen's binding.
     */
    abstract val settingsLayout: SettingsScreenBinding

    /**
     * Preloads the services of the main product. Suspends until they are loaded.
     */
    suspend fun awaitLoading() {
        this::class.preloadServicesMainProduct(middlewareContext)
    }

    /**
     * Runs once the view and the preferences are there; the screens start their loading here.
     */
    open fun init() {
        // Subclasses that override init must call super, or privacySharedPref stays uninitialized
        // and setupViews throws on its first preference read.
        initPrefs()
    }

    /**
     * Final, so no subclass can give a privacy screen its own screen identifier.
     */
    final override fun getScreenIdentifier(): MeinA1Screen? = null

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        _binding = bindingInflater(inflater, container, false)
        // Runs after _binding is set, so an implementation of settingsLayout that reads binding
        // finds it ready.
        _settingsBinding = settingsLayout
        return binding.root
    }

    @CallSuper
    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _settingsBinding = null
    }

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs only after the view exists, so it and the code it calls may use binding and
        // settingsBinding.
        init()
    }

    @Suppress("UnsafeCast")
    fun netPerformStatusDispatcher(): NetPerformStatusDispatcher =
        netperformServiceLazy.value as NetPerformStatusDispatcher

    /**
     * Keeps the network measurement consent.
     */
    val privacyManager: NetPerformStatusDispatcher
        get() = netPerformStatusDispatcher()

    /**
     * Initialize Privacy Prefs
     */
    @CallSuper
    open fun initPrefs() {
        // Uses MODE_PRIVATE under one fixed file name, so every privacy screen reads and writes
        // the same preferences.
        privacySharedPref = requireContext().getSharedPreferences(
            "PrivacyPreferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Set all toggle switches in this fragment to isSwitchedOn
     *
     * @param isSwitchedOn if true all switches are switched on. If false all switches are switched off
     */
    fun setAllToggles(isSwitchedOn: Boolean) {
        // Sets the same six switches that setupViews restores from preferences; itemSeventh and
        // itemNinth are left as they are.
        with(this.settingsBinding) {
            itemSecond.setChecked(isSwitchedOn)
            itemEighth.setChecked(isSwitchedOn)
            itemFifth.setChecked(isSwitchedOn)
            itemSixth.setChecked(isSwitchedOn)
            itemThird.setChecked(isSwitchedOn)
            itemFourth.setChecked(isSwitchedOn)
        }
    }

    /**
    * Tracks a switch activation; middleware errors are only logged.
    **/
    suspend fun trackActivateAction(contentPosition: String, widgetPosition: String, switchOn: Boolean) {
        // Only MiddlewareException is caught; any other exception, including a failed
        // TrackProvider cast, reaches the caller.
        try {
            (commonDataProviderLazy.value as TrackProvider).trackActivateAction(
                contentPosition,
                widgetPosition,
                switchOn
            )
        } catch (err: MiddlewareException) {
            ErrorLogger.d(err)
        }
    }
    /**
     * The consent screens' tracking: a button or text tapped, a switch turned.
     */
    suspend fun trackConsentChange(description: String, title: String, enabled: Boolean) =
        trackActivateAction(description, title, enabled)

    /**
     * Same as trackConsentChange: description is sent as contentPosition and title as
     * widgetPosition.
     */
    suspend fun trackSwitch(description: String, title: String, enabled: Boolean) =
        trackActivateAction(description, title, enabled)

    /**
    * Tracks a click; middleware errors are only logged.
    **/
    suspend fun trackClickAction(contentPosition: String, widgetPosition: String) {
        try {
            (commonDataProviderLazy.value as TrackProvider).trackClickAction(
                contentPosition,
                widgetPosition
            )
        } catch (err: MiddlewareException) {
            ErrorLogger.d(err)
        }
    }
    open fun setupViews() {
        // One instance handles the privacy policy buttons (the onboarding's overlay button too).
        val acceptClick = PrivacyPolicyClickListener(this)
        with (settingsBinding) {
            buttonThird.setClickListener(acceptClick)
            buttonFourth.setClickListener(acceptClick)
            privacySettingsPrivacyPolicyButtonOverlay.setClickListener(acceptClick)
            // Each switch is restored from its own preference key with a default of false, so a
            // switch whose key was never written shows as off.
            itemSecond.setChecked(privacySharedPref.getBoolean(
                "privacySettingImprovement",
                false
            ))
            itemEighth.setChecked(privacySharedPref.getBoolean(
                "privacySettingPerformance",
                false
            ))
            itemFifth.setChecked(privacySharedPref.getBoolean(
                "privacySettingNetworkAnonymized",
                false
            ))
            itemSixth.setChecked(privacySharedPref.getBoolean(
                "privacySettingNetworkPersonalized",
                false
            ))
            itemThird.setChecked(privacySharedPref.getBoolean(
                "privacySettingMessages",
                false
            ))
            itemFourth.setChecked(privacySharedPref.getBoolean(
                "privacySettingsMetaSdk",
                false
            ))
            // Every row listener is given the fragment itself, so the listeners can reach its
            // preferences, bindings and tracking.
            itemNinth.setOnClickListener(CategoryClickListener(this@PrivacySettingsAbstractFragment))
            itemSecond.setClickListener(ImprovementCategoryOpenClickListener(this@PrivacySettingsAbstractFragment))
            itemEighth.setClickListener(PerformanceCategoryOpenClickListener(this@PrivacySettingsAbstractFragment))
            itemFifth.setClickListener(NetworkAnonymizedCategoryOpenClickListener(this@PrivacySettingsAbstractFragment))
            itemSixth.setClickListener(NetworkCategoryOpenClickListener(this@PrivacySettingsAbstractFragment))
            itemThird.setClickListener(MessagesCategoryOpenClickListener(this@PrivacySettingsAbstractFragment))
            itemSeventh.setClickListener(OnboardingCategoryClickListener(this@PrivacySettingsAbstractFragment))
            itemFourth.setClickListener(MetaSdkCategoryOpenClickListener(this@PrivacySettingsAbstractFragment))

            // Read from remote config each time setupViews runs, and checked before it is used as
            // the contract row's target.
            val dataProtectionUrl = meinA1RemoteConfig.getString("contract_dataprotection_url")
            val validUrl = URLUtil.isValidUrl(dataProtectionUrl)

            // Shows contractData's kums as the subtitle, or an empty subtitle when contractData or
            // kums is null.
            privacySettingsContractSettings.setSubtitle(
                subscriberContext.contractData?.kums ?: ""
            )
            // Picks the contract row's behaviour by precedence. With contractVisible true and a
            // valid URL, the row opens the web view. With contractVisible true, an invalid URL and
            // contractFallback true, it uses the MssCreate listener. In every other case, for
            // example contractVisible false with a valid URL, the row and its separator are
            // hidden.
            if (contractVisible && validUrl) {
                privacySettingsContractSettings.setClickListener(
                    WebviewClickListener(
                        dataProtectionUrl,
                        this@PrivacySettingsAbstractFragment
                    )
                )
            } else if (contractVisible && contractFallback) {
                privacySettingsContractSettings.setClickListener(
                    MssCreateClickListener(this@PrivacySettingsAbstractFragment)
                )
            } else {
                // The separator is hidden together with the row.
                privacySettingsContractSeparator.gone()
                privacySettingsContractSettings.gone()
            }
        }
    }
}
