/*
 * Screen for scanning an eSIM profile. It inflates a MainScreenBinding and reports a fixed title,
 * screen identifier and analytics parameters. Once the view exists, it calls loadSimScanContent in
 * a coroutine tied to the view lifecycle. Screenshot blocking uses FLAG_SECURE on the activity
 * window, controlled by two remote config flags. onStart sets the flag when "prevent_screenshots"
 * is true. onDestroy clears it unless "prevent_screenshots_everywhere" is true.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.BaseListItem
import app.ui.binding.MainScreenBinding

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment

import kotlinx.coroutines.launch

class EsimProfileScanFragment : ErrorScreenFragment() {

    val profiles: ArrayList<BaseListItem> = ArrayList()
    val scanner: ItemListAdapter = ItemListAdapter()
    var further: ListButtonItem? = null

    /**
     * Set in onCreateView and set back to null in onDestroyView, so the fragment holds no views
     * between a view's destruction and the next inflation.
     */
    var binding: MainScreenBinding? = null

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.esim_profile_scan)
    }

    override fun getScreenIdentifier(): MeinA1Screen =
        MeinA1Screen.ESIM_PROFILE_SCAN

    override fun getAnalyticsPage(): String {
        return "ESIM_PROFILE_SCAN"
    }

    /**
     * No product category or subcategory is given for this page. Only the service application is
     * named.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = null,
            pageProductSubcategory = null,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "sim card"
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel(
            "scan eSIM profile",
            "service page"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = MainScreenBinding.inflate(inflater, container)
        this.binding = b
        return b.root
    }

    override fun onDestroy() {
        // With "prevent_screenshots_everywhere" on, the secure flag stays on the window after this
        // screen is gone. Otherwise it is cleared, even if onStart never set it.
        if (!meinA1RemoteConfig.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // The flag applies to the whole activity window, not only this fragment's view. It is set
        // again on every start while the config value is true.
        if (meinA1RemoteConfig.getBoolean("prevent_screenshots")) {
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is cancelled when the view is destroyed, so loading stops if the user
        // leaves the screen before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSimScanContent()
        }
    }
}
