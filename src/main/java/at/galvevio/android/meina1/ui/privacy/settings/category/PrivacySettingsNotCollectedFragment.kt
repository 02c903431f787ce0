/*
 * Shows an error-style screen for the privacy settings "not collected" case and gives it a title,
 * an analytics page key and GA4 tracking data. Its view does not come from the base class:
 * onCreateView inflates ConstraintRootBinding and returns that root.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import app.ui.binding.ConstraintRootBinding

class PrivacySettingsNotCollectedFragment : ErrorScreenFragment() {

    /**
     * This screen has no screen identifier.
     */
    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getAnalyticsPage() = "PRIVACY_SETTINGS"
    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.generic_secondary_title__nocollectdtext)
    }
    override fun getGA4Screen() = ScreenTrackingModel(
        screenName = "privacy settings not collected",
        screenClass = "service page"
    )
    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
        pageType = GA4PageType.SERVICE_PAGE,
        serviceApplication = "privacy settings"
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The superclass is still called, but the view it returns is discarded.
        super.onCreateView(inflater, group, bundle)
        // inflating through the binding fails if a required child view is missing
        val binding = ConstraintRootBinding.inflate(inflater, group, false)
        // The inflated view is not attached to the container (attachToParent is false). The
        // fragment framework adds the returned root itself.
        return binding.root
    }
}
