/*
 * Shows a list of apps loaded through AppsProvider, with a fixed footer view, and supplies the
 * screen's analytics identifiers. The binding is created in onCreateView and cleared in
 * onDestroyView. Loading starts in onViewCreated inside the view lifecycle scope, and updateUI()
 * expects the binding to still be set when it is called.
 */
package at.galvevio.android.meina1.ui.a1apps

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ListBinding
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.a1apps.AppServiceProvider
import at.galvevio.android.meina1.providers.common.AppsProvider
import at.galvevio.android.meina1.providers.common.model.a1apps.AppsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch

class A1AppsFragment : DetailPageServiceFragment<AppsModel>() {
    /**
     * The lazy initializer runs at most once under a lock, so concurrent first accesses share one
     * provider.
     */
    private val appsService: AppsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppServiceProvider(this))
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ListBinding? = null
    /**
     * Holds the most recently rendered model.
     */
    private var model: AppsModel? = null

    /**
     * May throw MiddlewareException from the provider. Handling it is left to the caller.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getModel(): AppsModel = appsService.loadApps(true)
    override fun updateUI(model: AppsModel) {
        this.model = model
        // The !! throws if this runs after onDestroyView has cleared the binding.
        binding!!.listView.apply {
            // Removing the footer before adding it back keeps a single footer when updateUI runs
            // more than once.
            removeFooterView(binding!!.listContainer)
            addFooterView(binding!!.listContainer)
            // Each update builds a fresh adapter over the model's list, not a copy of it.
            adapter = AppAdapter(requireContext(), model.apps)
        }
    }

    override fun getAnalyticsPage() = "A1APPS"
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.MORE_APPS
    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        pageType = GA4PageType.SERVICE_PAGE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
        contentCategory = GA4ContentCategory.SERVICE
    )
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
        "a1 apps",
        "service page"
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is cancelled with the view lifecycle, so loading stops once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        binding = ListBinding.inflate(inflater, viewGroup, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding views after they are destroyed.
        binding = null
    }
}
