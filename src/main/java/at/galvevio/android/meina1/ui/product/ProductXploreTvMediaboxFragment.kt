/*
 * Shows the active media boxes of an Xplore TV subscription as an expandable list with a count
 * header. onViewCreated launches the base class's loadData. getModel fetches the options for the
 * TSID argument, and updateUI renders a model into the list. The binding exists only between
 * onCreateView and onDestroyView, so updateUI has to run while the view is alive. The other
 * overrides supply the screen id, the title and the analytics data.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.model.MediaBoxOptionsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.options.MediaBoxOptionAdapter
import app.ui.binding.XploreTvMediaboxBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ProductXploreTvMediaboxFragment : DetailPageServiceFragment<MediaBoxOptionsModel>() {
    /**
     * Resolved lazily through Koin; it supplies the media box options.
     */
    private val billableUserService: OneTvProductManagementProvider by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not referenced
     * after the view is gone.
     */
    private var binding: XploreTvMediaboxBinding? = null
    /**
     * Inflated on the first non-empty update and reused as the list footer after that.
     */
    private var placeholderView: View? = null

    private var model: MediaBoxOptionsModel? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MediaBoxOptionsModel {
        // A missing arguments bundle or TSID key falls back to an empty string, which is still
        // passed to the service.
        val tsid = arguments?.getString("TSID_ARG") ?: ""
        return billableUserService.getOneTvMediaboxOptions(tsid)
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.MEDIABOXES
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.screen_title_xplore_tv)
    }

    override fun getAnalyticsPage(): String {
        return "XPLORE_TV_BOXES"
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("xplore tv box", "service page")
    }

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        pageType = GA4PageType.SERVICE_PAGE,
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.TV,
        pageProductSubcategory = GA4PageProductSubcategory.TV,
        productCardName = GA4ProductCardName.MY_TV,
        productAssociation = subscriberContext.isCurrentEligible()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass result is discarded, and the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = XploreTvMediaboxBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: MediaBoxOptionsModel) {
        this.model = model
        val context = getContext()
        val options = model.activeOptions
        // Rendering happens only while an activity is attached; the resources below come from that
        // activity.
        activity?.apply {
            // This throws if updateUI runs after onDestroyView has cleared the binding.
            val binding = binding!!

            // The size is both the plural selector and the format argument: 1 selects the singular
            // form, while 3 selects the plural form showing 3.
            binding.countText.text = resources.getQuantityString(
                R.plurals.xplore_tv_active_mediaboxes_number,
                options.size,
                options.size
            )

            // With no options the empty view is shown, and no header or footer is set in this
            // branch.
            if (options.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.setEmptyView(binding.emptyView)
            } else {
                // Setup headerview
                val headerView = binding.contentLayout
                // The existing header and footer are cleared before they are set again on each
                // update.
                binding.recyclerView.clearHeaderView()
                binding.recyclerView.setHeaderView(headerView)

                if (placeholderView == null) {
                    placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.list_placeholder_view, null, false)
                }
                binding.recyclerView.clearFooterView()
                binding.recyclerView.setFooterView(placeholderView!!)
            }

            // A new adapter is built on every update and replaces the previous one.
            val adapter = MediaBoxOptionAdapter(requireContext())
            adapter.items = options
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setNestedScrollingEnabled(false)
            binding.recyclerView.setOnExpandCollapseListener(
                MediaBoxItemClickListener(
                    options,
                    this@ProductXploreTvMediaboxFragment
                )
            )

            if (adapter.items.size == 1) {
                binding.recyclerView.scrollToPositionDelayed(0)
            }
        }
    }
}
