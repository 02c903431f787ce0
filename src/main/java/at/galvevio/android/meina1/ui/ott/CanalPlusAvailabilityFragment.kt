/*
 * Builds the Canal+ streaming service screen. It inflates a view binding, attaches click listeners
 * to its rows and buttons, and adapts labels and visibility to three things: whether a configured
 * app package is installed, a remote-config URL, and the current subscriber's email. The binding
 * lives only between onCreateView and onDestroyView, and onViewCreated depends on it being set.
 * openWebview and trackClick are public entry points that open a web page titled with the Canal+
 * header and log a streaming click. The analytics overrides return fixed labels, and only the
 * business-customer flag varies by subscriber.
 */
package at.galvevio.android.meina1.ui.ott

import databinding.CanalPlusAvailabilityBinding

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import subscriber.BillableSubscriberContext
import views.ViewFinder

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.ui.benefits.ListItemClickListener
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ScreenFragment
import at.galvevio.android.meina1.ui.invoice.InvoiceItemClickListener
import at.galvevio.android.meina1.ui.invoice.InvoicePasswordListener
import at.galvevio.android.meina1.ui.main.ContactButtonListener
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrBlank

class CanalPlusAvailabilityFragment : ScreenFragment() {

    private val appController: AppController by inject()
    /**
     * Nullable so the fragment does not keep the view tree alive after onDestroyView; it is
     * non-null only while the view exists.
     */
    private var binding: CanalPlusAvailabilityBinding? = null

    override val screenIdentifier: MeinA1Screen
        get() = MeinA1Screen.PRODUCT_CANAL_PLUS

    override fun getTitle(context: Context?) = context?.getString(R.string.service_page_canal_plus_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false for attach lets the fragment framework add the returned root to the
        // container itself.
        val binding = CanalPlusAvailabilityBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed views be garbage collected while the fragment
        // instance itself is retained.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has just assigned the binding, so the non-null assertion holds for the
        // duration of this call.
        val binding = this.binding!!

        ViewFinder.setOnClickListener(ListItemClickListener(this, 1), binding.canalPlusDownload)
        ViewFinder.setOnClickListener(OttClickListener(this, 0), binding.canalPlusStreaming)
        ViewFinder.setOnClickListener(InvoiceItemClickListener(this, 1), binding.canalPlusInvoice)

        ViewFinder.setOnClickListener(OttItemClickListener(this), binding.canalPlusMigrationMobile)

        ViewFinder.setOnClickListener(OttListClickListener(this, 0), binding.canalPlusMigrationFixed)

        // the button label depends on whether the app is installed
        val canalPlusAppPackageName = getString(R.string.canal_plus_app_package_name)
        try {
            val packageManager: PackageManager = requireContext().packageManager
            // getPackageInfo returns normally only when the package is installed; otherwise it
            // throws NameNotFoundException, which selects the alternate label below.
            packageManager.getPackageInfo(canalPlusAppPackageName, PackageManager.GET_ACTIVITIES)
            binding.canalPlusButton.text = getString(R.string.canal_plus_home_play_store_button)
        }
        catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            // The package is not installed, so the button shows the alternate label.
            binding.canalPlusButton.text = getString(R.string.canal_plus_home_play_store_button_alternate)
        }
        catch (nullPointerException: NullPointerException) {
            // If the lookup throws a NullPointerException, the button label is left unchanged and
            // the whole availability list container is hidden instead.
            binding.canalPlusAvailabilityListContainer.gone()
        }
        // The listener receives the same package name that was checked above, whichever label was
        // chosen.
        ViewFinder.setOnClickListener(ContactButtonListener(1, this, canalPlusAppPackageName), binding.canalPlusButton)

        // An empty or blank remote-config value hides the outline button, so no password listener
        // is attached in that case.
        val passwordUrl: String = meinA1RemoteConfig.getString("canal_plus_password_url")
        if (passwordUrl.isNotNullOrBlank()) {
            ViewFinder.setOnClickListener(InvoicePasswordListener(this, passwordUrl), binding.canalPlusButtonOutline)
        }
        else {
            binding.canalPlusButtonOutline.gone()
        }

        // Only a BillableSubscriberContext supplies an email. Any other subscriber type yields
        // null through the safe cast, and so does a null email; both hide the email row together
        // with its separator.
        val emailAddress: String? = (subscriberContext.getCurrentSubscriber() as? BillableSubscriberContext)?.email
        if (emailAddress.isNullOrEmpty()) {
            binding.canalPlusSeparatorContactInfo.gone()
            binding.canalPlusEmail.gone()
        }
        else {
            binding.canalPlusEmail.setSubtitle(emailAddress)
        }
    }

    /**
     * A null url is passed through unchanged as the web view URL argument.
     */
    fun openWebview(url: String?) {
        val bundle = bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to getString(R.string.canal_plus_header)
        )
        val fragment: Fragment = A1WebviewFragment()
        fragment.arguments = bundle
        contentManager.showFragment(fragment)
    }

    fun trackClick(contentName: String?) {
        // Every call logs the same event name; only the content name, which may be null, varies.
        analytics.trackEvent("PRODUCT_CANAL_PLUS__STREAMING__CLICK", contentName)
    }

    override fun getGA4Screen(): GA4Screen = GA4Screen("canal+ streamen", "service page")
    override fun getGA4DefaultParameters(): GA4DefaultParameters {
        return GA4DefaultParameters(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.TV,
            GA4PageProductSubcategory.TV,
            GA4PageType.SERVICE_PAGE,
            GA4ProductCardName.MY_CANAL_PLUS,
            null,
            subscriberContext.isBusinessCustomer()
        )
    }
    override fun getAnalyticsPage(): String = "PRODUCT_CANAL_PLUS_STREAMING"
}
