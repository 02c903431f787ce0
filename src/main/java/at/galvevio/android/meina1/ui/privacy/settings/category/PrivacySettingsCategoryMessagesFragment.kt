/*
 * Messages category screen: the toggle stores consent locally and passes it on to the push
 * controller. Saving runs in a coroutine tied to the view lifecycle, writing the preference first
 * and then switching push, so a push failure still leaves the stored choice in place. The view
 * setup adds a multi-line text snippet and two option rows, for analytics and for partners, and
 * hides the third.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import android.content.Context
import android.widget.Toast
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.onesignal.PushController
import at.galvevio.android.meina1.util.gone
import kotlinx.coroutines.launch
import logging.ErrorLogger

class PrivacySettingsCategoryMessagesFragment
    : PrivacySettingsCategoryAbstractFragment() {

    // The cast is unchecked, so a resolver producing another type fails only when value is first
    // used as a PushController.
    @Suppress("UNCHECKED_CAST")
    private val oneSignalResolver =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyOneSignalResolver(this)) as Lazy<PushController>

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        GA4PageProductCategory.SERVICE,
        GA4PageProductSubcategory.SERVICE,
        GA4PageType.SERVICE_PAGE,
        serviceApplication = "privacy settings"
    )

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("privacy settings send notifications", "service page")

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.preferences_privacy_consent_categoryMessages_title)
    }

    override fun getPrivacyCategory() = PrivacySettingsCategory.MESSAGES

    override fun saveSetting(checked: Boolean) {
        // viewLifecycleOwner throws if no view exists, so this must be called while the view is
        // shown. The coroutine is cancelled when the view is destroyed, which can cut off the push
        // update.
        viewLifecycleOwner.lifecycleScope.launch {
            getPrivacyPrefs().edit().putBoolean(
                    "privacySettingMessages", checked
            ).apply()

            try{
                // Push follows the toggle: on opts in to OneSignal, off removes the tags and opts
                // out. No prompt is shown from the settings screen.
                oneSignalResolver.value.setEnabled(checked, false)

            } catch (ex : MiddlewareException) {
                // Only MiddlewareException is logged; other exceptions escape the coroutine.
                ErrorLogger.d(ex)
            }
        }
    }

    override fun loadSetting() {
        // Arguments win over stored values; a missing preference counts as off.
        if (checked == null) {
            checked = getPrivacyPrefs().getBoolean(
                    "privacySettingMessages", false
            )
        }
    }

    override fun setupCategoryViews() {
        super.setupCategoryViews()

        binding!!.privacySettingsCategoryToggle.setTitle(
            getString(R.string.preferences_privacy_consent_categoryMessages_title)
        )

        binding!!.privacySettingsCategoryText.setText(R.string.preferences_privacy_consent_categoryMessages_text)

        // renders the text snippet line by line
        val snippets = getString(
            R.string.preferences_privacy_consent_categoryMessages_textSnippet
        ).split("\n")

        // The snippets are the resource text cut at each newline, so two lines give two entries
        // and a trailing newline adds an empty one.
        linkTextHelper.render(context, binding!!.privacySettingsCategoryTextContainer, snippets)

        binding!!.privacySettingsCategorySdk1.setTitle(
                getString(R.string.preferences_privacy_consent_categoryMessages_optionAnalysis_title)
        )
        binding!!.privacySettingsCategorySdk1.setSubtitle(
                getString(R.string.preferences_privacy_consent_categoryMessages_optionAnalysis_subtitle)
        )
        // The first row opens the analytics details.
        binding!!.privacySettingsCategorySdk1.setOnClickListener(OpenAnalyticsFragmentListener(this))

        binding!!.privacySettingsCategorySdk2.apply {
            setTitle(
                    getString(R.string.preferences_privacy_consent_categoryMessages_optionPartners_title)
            )
            setSubtitle(
                    getString(R.string.preferences_privacy_consent_categoryMessages_optionPartners_subtitle)
            )
            // Inside apply, this is the row view, so the fragment has to be named with the
            // qualified this.
            setOnClickListener(
                    OpenPartnersFragmentListener(this@PrivacySettingsCategoryMessagesFragment)
            )
        }

        binding!!.privacySettingsCategorySdk3.gone()
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
