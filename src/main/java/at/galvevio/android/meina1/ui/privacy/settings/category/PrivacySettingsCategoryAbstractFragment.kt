/*
 * Base fragment for one privacy consent category screen, whose subclasses supply the stored key
 * and texts through loadSetting, saveSetting and setupCategoryViews. onCreate reads the launch
 * arguments, onCreateView inflates the binding, and onViewCreated calls setupCategoryViews. That
 * method opens the preferences, lets the subclass load its value into checked, then sets up the
 * toolbar and the toggle. Subclasses build on the toggle and the tracking provider, and must call
 * super.setupCategoryViews first so the preferences and checked are ready.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import binding.PrivacySettingsCategoryBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.TrackProvider
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import logging.ErrorLogger

abstract class PrivacySettingsCategoryAbstractFragment : ErrorScreenFragment() {

    private val trackingConsentProviderLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyCommonProviderResolver(this))
    private val linkTextHelperLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyUtilityProviderResolver(this))
    /**
     * Resolved once on first access under a lock and then cast; a resolver returning another type
     * fails here with ClassCastException.
     */
    private val trackingConsentProvider get() = trackingConsentProviderLazy.value as TrackProvider
    protected val linkTextHelper get() = linkTextHelperLazy.value as SnippetRenderer
    /**
     * Assigned only in setupCategoryViews, so calling getPrivacyPrefs before the view is set up
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var privacySharedPref: SharedPreferences
    var presenter: PrivacyCategoryToggleListener? = null

    protected open var checked : Boolean? = null
    @JvmField
    protected var fromOnboarding = false
    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses elsewhere throw outside
     * that window.
     */
    protected var binding: PrivacySettingsCategoryBinding? = null

    protected fun getPrivacyPrefs() = privacySharedPref

    override fun getAnalyticsPage() = "PRIVACY_SETTINGS"

    //region fragment lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromOnboarding = arguments?.getBoolean("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG") ?: false
        // Bundle.getBoolean returns false for a missing key, so checked stays null only when no
        // arguments bundle was passed. Only then does loadSetting fall back to the stored
        // preference.
        checked = arguments?.getBoolean("PRIVACY_SETTINGS_IS_CHECKED_ARG")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PrivacySettingsCategoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCategoryViews()
    }

    override fun getScreenIdentifier(): MeinA1Screen? = null
    //endregion

    // binds views of abstract category layout to specific content of subclassed category fragments
    protected open fun setupCategoryViews() {
        privacySharedPref = requireContext().getSharedPreferences(
            "PrivacyPreferences",
            Context.MODE_PRIVATE
        )

        // Must run after the preferences are opened and before the toggle is set, so subclasses
        // can fill a null checked from storage.
        loadSetting()

        if (fromOnboarding) {
            binding!!.detailToolbar.gone()
            binding!!.marginSpacer.gone()

            binding!!.overlayToolbar.show()
            // Buttons missing from the toolbar layout are skipped through the safe call.
            binding!!.overlayToolbar.findViewById<View>(R.id.backButton)?.gone()
            binding!!.overlayToolbar.findViewById<View>(R.id.closeButton)?.show()

            binding!!.privacySettingsCategoryToggle.setChecked(checked ?: false)
            binding!!.privacySettingsCategoryToggle.setSwitch(CategorySwitchListener(this, binding!!.privacySettingsCategoryToggle))

        } else {
            // fragment within regular ui
            binding!!.detailToolbar.findViewById<TextView>(
                R.id.detail_page_toolbar_title
            )?.text = getTitle(context)

            binding!!.privacySettingsCategoryToggle.setChecked(checked ?: false)
            binding!!.privacySettingsCategoryToggle.setSwitch(CategorySwitchListener(this, binding!!.privacySettingsCategoryToggle))
        }
    }

    // tracking consent API tracking
    suspend fun trackActivateAction(action: String, enabled: Boolean) {
        // Only MiddlewareException is caught and logged; any other failure reaches the calling
        // coroutine.
        try {
            trackingConsentProvider.trackActivateAction(
                "trackingConsentSettings",
                action,
                enabled
            )
        } catch (ex : MiddlewareException) {
            ErrorLogger.d(ex)
        }
    }

    abstract fun saveSetting(checked : Boolean)
    abstract fun loadSetting ()
    abstract fun getPrivacyCategory(): PrivacySettingsCategory

    companion object {
        private const val DEFAULT_INT = 0
    }
}
