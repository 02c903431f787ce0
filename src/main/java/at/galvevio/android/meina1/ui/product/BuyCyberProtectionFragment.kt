/*
 * Shows the cyber protection products a user can buy, or switches to MyCyberProtectionFragment
 * when the service reports an existing insurance. Each onResume runs loadData in the view
 * lifecycle scope. It checks for an existing insurance, then fetches the available list from the
 * provider and hands it to showItems, which either fills a ProductExpandableAdapter or shows the
 * empty view. Middleware failures in either step go to showErrorScreen with a
 * CyberProtectionErrorListener. Item clicks open the detail activity with the chosen option, and
 * text callbacks open a web view.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.core.views.TextCallback
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.CyberProtectionBinding
import app.ui.binding.LinearLabelBinding
import app.tariff.BundleUtils
import java.io.Serializable
import kotlinx.coroutines.launch
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.providers.common.CyberProtectionProvider
import org.koin.android.ext.android.inject

class BuyCyberProtectionFragment : ErrorScreenFragment(), ItemActionListener, TextCallback {

    private val providers: CyberProtectionProvider by inject()
    private val cyberProtectionService: CyberProtectionService by inject()
    private var _binding: CyberProtectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private var items: List<ProductExpandableListViewModel> = emptyList()

    override fun getAnalyticsPage(): String = "CYBER_PROTECTION"

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.CYBER_PROTECTION

    override fun getTitle(context: Context?): String? = context?.getString(R.string.buy_cyber_protection)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_cyber_protection, container, false)
        // The binding is created here and cleared in onDestroyView, so no views are held after the
        // view is destroyed.
        _binding = CyberProtectionBinding.bind(rootView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
        "buy cyber protection",
        "service page"
    )

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageType = GA4PageType.SERVICE_PAGE,
        serviceApplication = "cyber protection"
    )

    override fun onResume() {
        super.onResume()
        // Loading restarts on every resume, so coming back from the detail activity or the web
        // view checks again whether the user now holds an insurance. The coroutine belongs to the
        // view lifecycle and is cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * Public suspend entry that repeats the full load, running the same path as onResume.
     */
    suspend fun onMainButtonClickCoroutine() = loadData()

    private suspend fun loadData() {
        // Shown before any service call; showItems is where it is hidden again.
        binding.doubleRelative.root.show()
        try {
            // An existing insurance counts only when the service returns one whose lastMile or
            // msisdn is non-null. A null result, or both fields null, falls through to the
            // purchase list.
            if (cyberProtectionService.getMyCyberProtectionInsurance()?.let { it.lastMile != null || it.msisdn != null } == true) {
                // user already has one
                supportFragmentManager.popBackStack()
                // The current back stack entry is popped before switching, so this screen is
                // replaced rather than stacked under MyCyberProtectionFragment.
                contentManager.showFragment(MyCyberProtectionFragment(), false)
            } else {
                loadCyberProtectionData()
            }
        } catch (e: MiddlewareException) {
            // Only failures of the existing-insurance check arrive here; loadCyberProtectionData
            // catches its own middleware errors with the same screen key and listener.
            showErrorScreen("CYBER_PROTECTION", e, CyberProtectionErrorListener(this@BuyCyberProtectionFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            meina1ExpandableRecyclerView.setChildDivider(getFragmentDrawable(R.drawable.cyber_protection_recycler_divider))
            val header = LinearLabelBinding.inflate(layoutInflater).apply {
                title.text = getString(R.string.insurance_for_all_devices_and_people)
            }
            // Clearing before setting keeps a single header on the recycler view.
            meina1ExpandableRecyclerView.clearHeaderView()
            meina1ExpandableRecyclerView.setHeaderView(header.root)
        }
    }

    private suspend fun loadCyberProtectionData() {

        try {
            // Returns the view models that showItems renders; the fragment itself is passed to the
            // provider.
            val response = providers.getAvilableCyberProtectionInsurances(this)

            showItems(response)

        } catch (e: MiddlewareException) {
            showErrorScreen("CYBER_PROTECTION", e, CyberProtectionErrorListener(this@BuyCyberProtectionFragment))
        }
    }

    private fun showItems(items: List<ProductExpandableListViewModel>) {
        binding.doubleRelative.root.gone()
        this.items = items

        // Only the first item's options decide emptiness. An empty list gives null, so
        // isNullOrEmpty is true and the empty view appears. If the first item has options, all
        // items go to the adapter, even when later ones have none.
        if (items.firstOrNull()?.options.isNullOrEmpty()) {
            // we dont have items
            binding.emptyListView.show()
            binding.meina1ExpandableRecyclerView.gone()
        } else {
            val adapter = ProductExpandableAdapter(requireContext())
            adapter.selectionListener = this
            // Inflated without a parent, so it stays detached until the adapter places it.
            adapter.emptyView = layoutInflater.inflate(R.layout.list_empty_view, null)
            adapter.items = this.items
            binding.meina1ExpandableRecyclerView.adapter = adapter
            // Turned off so this list does not take part in nested scrolling with a parent.
            binding.meina1ExpandableRecyclerView.isNestedScrollingEnabled = false
            binding.meina1ExpandableRecyclerView.show()

            // With exactly one item, the list scrolls to INITIAL_INDEX (0) after a delay; with two
            // or more, no scroll happens.
            if (adapter.items.size == 1) {
                // we have only one
                // scroll to first item
                binding.meina1ExpandableRecyclerView.scrollToPositionDelayed(INITIAL_INDEX)
            }
        }

    }

    override fun onItemClick(model: ProductExpandableListViewModel, clickedView: View, id: String) {
        analytics.trackElement(arrayOf(model.title))
        appController.startActivityWithTransition(
            requireContext(),
            Intent(
                context,
                BuyCyberProtectionDetailActivity::class.java
            ).apply {
                // Sends the option whose id equals the clicked id. first throws
                // NoSuchElementException if no option matches, and the cast throws
                // ClassCastException if that option is not Serializable.
                putExtra(
                    "INSURANCE_DATA_ARG",
                    model.options.first { insurance -> insurance.id == id } as Serializable
                )
            },
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }

    override fun onValueSelected(url: String) {
        val fragment = A1WebviewFragment()
        fragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to getTitle(requireContext())
        )
        // Opens the URL in an A1WebviewFragment titled with this screen's title, passing true to
        // showFragment, where the switch in loadData passes false.
        contentManager.showFragment(fragment, true)
    }

    companion object {
        /**
         * Position used for the single-item scroll in showItems.
         */
        const val INITIAL_INDEX = 0
    }
}
