/*
 * Builds the Canal+ streaming service screen. It inflates CanalPlusBinding and hands this
 * presenter to the click listener of each device and action row. The layout then adapts to device
 * and account: whether the Canal+ package is installed picks the main button label, and a
 * remote-config URL decides whether the password button appears. The current subscriber's email
 * fills or hides the contact row. The listeners call back into binding, controller and trackClick,
 * so they depend on the view still existing.
 */
package at.galvevio.android.meina1.ui.ott

import android.content.Context
import android.content.pm.PackageManager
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
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.CanalPlusBinding
import app.tariff.BundleUtils
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import clicks.ViewClickBinder
import billableuser.BillableUserSubscriber
import kotlin.LazyThreadSafetyMode

class OttOptionPresenter : ErrorScreenFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! here and in the
     * listeners throws outside that window.
     */
    var binding: CanalPlusBinding? = null
    /**
     * Built on first access under a lock, using ControllerProvider given this presenter, then
     * reused for the presenter's lifetime.
     */
    val controller: Lazy<AppController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ControllerProvider(this))
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_CANAL_PLUS
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
            screenName = "canal+ streamen",
            screenClass = "service page"
        )

    override fun getAnalyticsPage(): String = "PRODUCT_CANAL_PLUS_STREAMING"

    /**
     * Built on each call, so productAssociation reflects the subscriber's eligibility at the time
     * the parameters are requested.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.TV,
            pageProductSubcategory = GA4PageProductSubcategory.TV,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_CANAL_PLUS,
            serviceApplication = null,
            productAssociation = subscriberContext.isCurrentEligible()
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded; the screen's view is always this binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CanalPlusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the presenter no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.canalPlusAvailabilityContainer.gone()
        ViewClickBinder.bind(
            binding!!.canalPlusXploreTvBox,
            XploreTvBoxClickListener(
                presenter = this
            )
        )

        ViewClickBinder.bind(binding!!.canalPlusSmartTv, SmartTvClickListener(presenter = this))

        ViewClickBinder.bind(binding!!.canalPlusFireTvStick, FireTvStickClickListener(presenter = this))

        ViewClickBinder.bind(binding!!.canalPlusMobileDevices, MobileDevicesClickListener(presenter = this))

        ViewClickBinder.bind(binding!!.canalPlusWebsite, WebsiteClickListener(presenter = this))

        // Resource package name shared by the installation check and the launch button's listener.
        val canalPlusPackage = getString(R.string.canal_plus_package)

        // Button text depends on whether the Canal+ app is installed
        try {
            // The returned info is unused; reaching the next line is what marks the package as
            // found.
            requireContext().packageManager.getPackageInfo(
                canalPlusPackage,
                PackageManager.GET_ACTIVITIES
            )
            binding!!.canalPlusButton.text = getString(R.string.open_canal_app)
        } catch (ignore: PackageManager.NameNotFoundException) {
            binding!!.canalPlusButton.text = getString(R.string.install_canal_app)
        } catch (alsoIgnore: NullPointerException) {
            // On a NullPointerException the button keeps its layout text and the availability list
            // is hidden instead.
            binding!!.canalPlusAvailabilityListContainer.gone()
        }
        // Bound whichever branch ran above, so the same tap launches the package whether it was
        // found or not.
        ViewClickBinder.bind(
            binding!!.canalPlusButton,
            CanalPlusActivateClickListener(
                presenter = this,
                packageName = canalPlusPackage
            )
        )

        val canalPlusPasswordUrl =
            meinA1RemoteConfig.getString("canal_plus_password_url")
        // A null or empty remote value hides the outline button, so its listener never receives an
        // empty URL.
        if (canalPlusPasswordUrl.isNotNullOrEmpty()) {
            ViewClickBinder.bind(
                binding!!.canalPlusButtonOutline,
                CanalPlusPasswordClickListener(
                    presenter = this,
                    url = canalPlusPasswordUrl
                )
            )
        } else {
            binding!!.canalPlusButtonOutline.gone()
        }

        val email =
            (subscriberContext.currentSubscriber() as? BillableUserSubscriber)?.email
        if (email.isNullOrEmpty()) {
            binding!!.canalPlusSeparatorContactInfo.gone()
            binding!!.canalPlusEmail.gone()
        } else {
            binding!!.canalPlusEmail.setSubtitleText(email)
        }
    }

    /**
     * Inside apply, this is the webview fragment, so the qualified this makes sure the title
     * string is read through the presenter.
     */
    fun openUrl(url: String) {
        contentManager.showFragment(
            A1WebviewFragment().apply {
                arguments = BundleUtils.bundleOf(
                    "WEBVIEW_URL_ARG" to url,
                    "WEBVIEW_TITLE_ARG" to this@OttOptionPresenter.getString(R.string.my_canal_plus)
                )
            }, true
        )
    }

    override fun getTitle(context: Context?): String? {
        // Returns null when no context is supplied.
        return context?.getString(R.string.netflix_streaming_option)
    }

    fun trackClick(label: String) {
        // Called by the click listeners, which pass the visible button text as the action label.
        analytics.trackAction(label)
    }
}
