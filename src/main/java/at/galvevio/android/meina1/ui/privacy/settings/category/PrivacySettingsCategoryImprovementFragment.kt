/*
 * Improvement category screen that stores its consent under its own preference key and stamps the
 * time whenever consent is given. Its views reuse the base layout with one option row that opens
 * the advertising screen, and the other two rows hidden.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import android.content.Context
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.util.gone
import org.joda.time.DateTime

class PrivacySettingsCategoryImprovementFragment
    : PrivacySettingsCategoryAbstractFragment() {

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        GA4PageProductCategory.SERVICE,
        GA4PageProductSubcategory.SERVICE,
        GA4PageType.SERVICE_PAGE,
        serviceApplication = "privacy settings"
    )

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("privacy settings improve app", "service page")

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.onboarding_privacy_consent_categoryImprovement_title)
    }

    override fun getPrivacyCategory() = PrivacySettingsCategory.IMPROVEMENT

    override fun saveSetting(checked: Boolean) {
        // apply writes asynchronously, so the flag and the timestamp are separate commits, and a
        // reader in between may see the flag without a new timestamp.
        getPrivacyPrefs().edit().putBoolean(
            "privacySettingImprovement",
            checked
        ).apply()

        // Only turning consent on writes the timestamp, as ISO 8601 text from DateTime.toString;
        // turning it off keeps the last stored one.
        if (checked) {
            getPrivacyPrefs().edit().putString(
                    "privacySettingImprovementTimeOut",
                    DateTime.now().toString()
            ).apply()
        }

        analytics
    }

    override fun loadSetting() {
        // Fills a value only when no argument supplied one; a missing preference reads as off.
        if (checked == null) {
            checked = getPrivacyPrefs().getBoolean(
                "privacySettingImprovement", false
            )
        }
    }

    override fun setupCategoryViews() {
        // Runs first so the preferences, checked and toggle state are set before the texts are
        // applied.
        super.setupCategoryViews()

        binding!!.privacySettingsCategoryToggle.setTitle(
            getString(R.string.onboarding_privacy_consent_categoryImprovement_title)
        )

        binding!!.privacySettingsCategoryText.setText(R.string.preferences_privacy_consent_categoryImprovement_text)

        binding!!.privacySettingsCategorySdk1.setTitle(
            getString(R.string.onboarding_privacy_consent_categoryImprovement_optionBbs_title)
        )
        binding!!.privacySettingsCategorySdk1.setSubtitle(
            getString(R.string.onboarding_privacy_consent_categoryImprovement_optionBbs_subtitle)
        )
        // The single visible option row opens the advertising details.
        binding!!.privacySettingsCategorySdk1.setOnClickListener(OpenAdvertisingFragmentListener(this))

        // Unused rows are hidden rather than removed from the shared layout.
        binding!!.privacySettingsCategorySdk2.gone()

        binding!!.privacySettingsCategorySdk3.gone()
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
