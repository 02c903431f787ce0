/*
 * Lets the user turn personalized network analysis on or off as one privacy-settings category. The
 * choice is a boolean in the privacy preferences under "privacySettingNetworkPersonalized", with a
 * default of false. When the choice is saved, it is also sent to the NetPerformStatusDispatcher as
 * a consent mode together with the current subscriber's id. If the user turns it on and the
 * dispatcher has no location permission yet, the onboarding activity opens from the bottom.
 * setupCategoryViews fills the shared category layout, uses only the first SDK row and hides the
 * other two.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.gone
import org.koin.android.ext.android.get
import viewclick.ViewClickBinder

class PrivacySettingsNetworkFragment : PrivacySettingsCategoryAbstractFragment() {

    /**
     * The dispatcher comes from Koin the first time value is read, with that first read
     * synchronized. Both reads in saveSetting then get the same instance.
     */
    private val netPerformLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NetPerformStatusDispatcher>() }

    override fun getPrivacyCategory() = PrivacySettingsCategory.NETWORK_PERSONALIZED

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.primary_title__network_connections)
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            screenName = "privacy settings improve net individually",
            screenClass = "service page"
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "privacy settings"
        )
    }

    override fun loadSetting() {
        // The preferences are read only while checked is still null, so a value the fragment
        // already holds is never replaced. A missing key gives false.
        if (checked == null) {
            checked = getPrivacyPrefs().getBoolean(
                "privacySettingNetworkPersonalized",
                false
            )
        }
    }

    override fun saveSetting(checked: Boolean) {
        // The preference is queued for writing before the dispatcher is called, so the stored
        // choice does not depend on applyConsent returning.
        getPrivacyPrefs().edit().putBoolean("privacySettingNetworkPersonalized", checked).apply()

        // true sends "PERSONALIZED" and false sends "ANONYMOUS", each with the id of the current
        // subscriber.
        netPerformLazy.value.applyConsent(
            if (checked) {
                "PERSONALIZED"
            } else {
                "ANONYMOUS"
            },
            subscriberContext.currentSubscriber().subscriberId()
        )

        // Only turning the setting on can open the onboarding screen. Example: checked=true with
        // no location permission opens the activity, checked=true with permission does nothing
        // more, and checked=false never opens it.
        if (checked && !netPerformLazy.value.hasLocationPermission()) {
            // If the fragment is detached, context is null and the launch is skipped without an
            // error.
            context?.let { context ->
                appController.startActivityWithTransition(
                    context,
                    Intent(
                        context,
                        PrivacySettingsOnboardingActivity::class.java
                    ).also {
                        // The activity receives three extras, each set to true.
                        it.putExtra("PERMISSION_FRAGMENT_ARG", true)
                        it.putExtra(
                            "REQUEST_NETPERFORM_PERMISSIONS_ARG",
                            true
                        )
                        it.putExtra("OPENED_FROM_SETTINGS_ARG", true)
                    },
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }
        }
    }

    override fun setupCategoryViews() {
        super.setupCategoryViews()

        // binding!! throws if the view binding is null, so this must run only while the fragment's
        // view exists. It runs after super has set up the shared views.
        binding!!.privacySettingsCategoryToggle.setTitle(getString(R.string.primary_title__network_connections))
        binding!!.privacySettingsCategoryText.setText(R.string.presubheader__round_suggestions_from_average_)

        binding!!.privacySettingsCategorySdk1.setTitle(getString(R.string.primary_menu__support_guide_personalization))
        binding!!.privacySettingsCategorySdk1.setSubtitle(getString(R.string.secondary_menu__support_guide_personalization))
        // A click on the only visible SDK row is handled by OpenSecondaryInfoListener, which
        // receives this fragment.
        ViewClickBinder.bindClick(binding!!.privacySettingsCategorySdk1, OpenSecondaryInfoListener(this))

        // Rows two and three are hidden because this category needs only one row.
        binding!!.privacySettingsCategorySdk2.gone()
        binding!!.privacySettingsCategorySdk3.gone()
    }
}
