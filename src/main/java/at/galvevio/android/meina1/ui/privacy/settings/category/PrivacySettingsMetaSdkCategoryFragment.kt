/*
 * Runs the privacy category screen for the Meta SDK. The switch state is stored under one boolean
 * key in the privacy preferences, and each save also starts or disables the SDK through an
 * AppInitializer. When a category switch changes, updateUiLaunchBlock calls saveSetting first and
 * only then passes the state to the presenter. Loading keeps any state the fragment already holds
 * and otherwise reads the stored key. Setting up the views records that the consent screen was
 * shown and fills the description and four link rows.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.init.AppInitializer
import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import clicks.setClickAction
import at.galvevio.android.meina1.util.show
import kotlin.LazyThreadSafetyMode

class PrivacySettingsMetaSdkCategoryFragment : PrivacySettingsCategoryAbstractFragment() {

    /**
     * The helper is resolved on first use, under a lock, and then cast; the cast throws
     * ClassCastException if the resolver returns anything other than an AppInitializer.
     */
    private val metaSdkHelperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependencyResolver(this))
    private val metaSdkHelper: AppInitializer get() = metaSdkHelperLazy.value as AppInitializer

    override fun getPrivacyCategory(): PrivacySettingsCategory {
        return PrivacySettingsCategory.META_SDK
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.privacy_settings_meta_sdk_title)
    }

    /**
     * apply() writes the preference asynchronously. The stored value is therefore already updated
     * when the SDK call below runs, even if that call throws.
     */
    override fun saveSetting(checked: Boolean) {
        getPrivacyPrefs().edit().putBoolean("privacySettingsMetaSdk", checked).apply()

        // Both branches run on every save, even when the value has not changed, so the SDK may be
        // initialised or disabled more than once.
        when (checked) {
            true -> metaSdkHelper.initFacebook()
            false -> {
                // Turns the Meta SDK off again
                metaSdkHelper.disableFacebook()
            }
        }
    }

    override fun loadSetting() {
        // The Elvis operator keeps a state that is already set, such as one from an earlier switch
        // change. A missing key reads as false, so the SDK stays off until the user turns it on.
        checked = checked ?: getPrivacyPrefs().getBoolean("privacySettingsMetaSdk", false)
    }

    override fun setupCategoryViews() {
        super.setupCategoryViews()

        // This flag goes straight into the "PrivacyPreferences" file rather than through
        // getPrivacyPrefs(). Because of the safe calls, it is skipped without error when the
        // fragment has no context.
        context?.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)?.edit()?.putBoolean("pref_did_show_meta_sdk_consent", true)?.apply()

        // The !! throws if the view binding is null at this point. super.setupCategoryViews() runs
        // first, so the shared setup is complete before these rows are filled.
        binding!!.run {

            switchItem.setTitle(getString(R.string.privacy_settings_meta_sdk_title))

            descriptionText.setText(R.string.privacy_settings_meta_sdk_summary)

            val textMoreInfo = getString(R.string.privacy_settings_meta_sdk_link_more_info_description)
            infoLinkItem.run {
                setTitle(textMoreInfo)
                setSubtitle(getString(R.string.privacy_settings_meta_sdk_link_more_info_url))
                setClickAction(OpenPrivacyInfoClickListener(this@PrivacySettingsMetaSdkCategoryFragment))
                // Only the info row is made visible here. The other three rows keep whatever
                // visibility they already had.
                show()
            }

            val textPrivacy = getString(R.string.privacy_settings_meta_sdk_consent_header)
            firstLinkItem.run {
                setTitle(textPrivacy)
                setSubtitle(getString(R.string.privacy_settings_meta_sdk_consent_header_description))
                setClickAction(OpenFacebookTermsListener(this@PrivacySettingsMetaSdkCategoryFragment))
            }

            val textTerms = getString(R.string.privacy_settings_meta_sdk_policy_header)
            secondLinkItem.run {
                setTitle(textTerms)
                setSubtitle(getString(R.string.privacy_settings_meta_sdk_policy_url))
                setClickAction(OpenFacebookPrivacyListener(this@PrivacySettingsMetaSdkCategoryFragment))
            }

            val textTechDetails = getString(R.string.privacy_settings_meta_sdk_meta_sdk_header)
            thirdLinkItem.run {
                setTitle(textTechDetails)
                setSubtitle(getString(R.string.privacy_settings_meta_sdk_meta_sdk_description))
                setClickAction(OpenPrivacyDetailsClickListener(this@PrivacySettingsMetaSdkCategoryFragment))
            }
        }
    }

    /**
     * This screen name differs from the consent and details screens, so the three Meta SDK pages
     * can be told apart in GA4.
     */
    override fun getGA4Screen() = ScreenTrackingModel(
        ANALYTICS_TRACKING_PRIVACY_SETTINGS_META_SDK,
        "service page",
    )

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
        pageType = GA4PageType.SERVICE_PAGE,
        serviceApplication = "privacy settings",
    )

    companion object {
        private const val ANALYTICS_TRACKING_PRIVACY_SETTINGS_META_SDK =
            "privacy settings meta sdk"
    }
}
