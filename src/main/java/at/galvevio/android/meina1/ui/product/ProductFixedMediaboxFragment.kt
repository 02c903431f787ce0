/*
 * Shows a fixed-line customer's TV media boxes: the booked boxes in an expandable list and, when
 * the model offers them, a button for ordering more. getModel fetches a MediaBoxModel from
 * CommonDataProvider, onViewCreated starts loadData in the view's lifecycle scope, and updateUI
 * fills the views from a model. The analytics overrides name this screen for tracking. binding
 * exists only between onCreateView and onDestroyView, and updateUI dereferences it with !!, so
 * updateUI must only run while the view exists.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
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
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.fxdprod.AvailFixedMediaBoxOptionData
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MediaBoxModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.options.MediaboxOptionListAdapter
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import click.bind
import databinding.FixedProductMediaBoxFragmentBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ProductFixedMediaboxFragment : DetailPageServiceFragment<MediaBoxModel>() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Resolved lazily from Koin the first time it is used.
     */
    private val modelProvider by inject<CommonDataProvider>()
    /**
     * Internal visibility lets listeners in this module reach the views. It is null whenever no
     * view exists.
     */
    internal var binding: FixedProductMediaBoxFragmentBinding? = null

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MediaBoxModel {
        return modelProvider.getMediaboxModel()
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.header_title_mediaboxes)
    }

    override fun getAnalyticsPage(): String? {
        return "FIXED_TV_MEDIABOXES"
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel("mediabox", "service page")
    }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.MEDIABOXES

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.TV,
            pageProductSubcategory = GA4PageProductSubcategory.TV,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_TV
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded, and this fragment returns its own inflated layout instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fixed_product_media_box_fragment, container, false)
        return FixedProductMediaBoxFragmentBinding.bind(root).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding on to a destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels this load when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: MediaBoxModel) {
        if (subscriberContext.isCurrentBusiness()) {
            // Business subscribers get a text saying new boxes cannot be ordered.
            binding!!.textviewActionButtonDescription.setText(R.string.action_tv_mediabox_available_boxes_not_possible)
        }

        // Filled from a possibly null model into a fresh list, so missing availability data gives
        // an empty list rather than null.
        val availableMediaboxes = arrayListOf<AvailFixedMediaBoxOptionData>()
        model.availableMediaboxes?.let {
            availableMediaboxes.addAll(it.mediaBoxes)
        }

        val bookedMediaBoxes = arrayListOf<MyOptionModel>()

        // Flattens every product's options into one list. For example, products with 2 and 1
        // options give 3 booked boxes, and null products leave the list empty.
        model.productsModel?.products
            ?.forEach { product ->
                bookedMediaBoxes += product.options
            }

        // Skips all view work while the fragment is detached, because resources and requireContext
        // need an attached host.
        if (activity != null) {
            // The count picks the plural form and also fills the format argument. For example, 1
            // gives the singular text showing 1.
            binding!!.textviewHeaderTitle.text = resources
                .getQuantityString(
                    R.plurals.header_title_booked_quantity,
                    bookedMediaBoxes.size,
                    bookedMediaBoxes.size
                )

            // With nothing booked, the empty view is shown and registered as the list's empty
            // view. Otherwise the header container becomes the list header.
            if (bookedMediaBoxes.size == 0) {
                binding!!.emptyMediaboxes.show2()
                binding!!.listviewBookedMediaboxes.setEmptyView(binding!!.emptyMediaboxes)
            } else {
                binding!!
                    .listviewBookedMediaboxes
                    .let {
                        // Clearing first keeps repeated updateUI calls from attaching the header
                        // more than once.
                        it.clearHeaderView()
                        val headerView = binding!!.headerContainer
                        it.setHeaderView(headerView)
                    }
            }

            // Reuse the attached adapter if there is one, otherwise create and attach a new one
            val adapter = (binding!!
                .listviewBookedMediaboxes
                .expandableListAdapter as? MediaboxOptionListAdapter)
                ?.apply {
                    // Each update replaces the items with a copy of the booked list.
                    items = bookedMediaBoxes.toList()
                }
                ?: MediaboxOptionListAdapter(requireContext()).apply {
                    items = bookedMediaBoxes.toList()
                    binding!!
                        .listviewBookedMediaboxes
                        .setAdapter(this)
                }

            // The expand/collapse listener is attached to the new adapter and replaced whenever
            // the adapter is reused.
            binding!!
                .listviewBookedMediaboxes
                .setOnExpandCollapseListener(
                    OptionItemClickListener(
                        bookedMediaBoxes,
                        this@ProductFixedMediaboxFragment
                    )
                )

            // Whether the adapter was reused or newly attached, it now holds the booked boxes, so
            // this runs only when exactly one box is booked.
            if (adapter.items.size == 1) {
                binding!!
                    .listviewBookedMediaboxes
                    .scrollToPositionDelayed(0)
            }

            // The button appears only when availability data exists and lists at least one box.
            // Its label uses orderQuantity, not the list size: 3 listed boxes with orderQuantity 2
            // show the plural text for 2. Otherwise the button is hidden.
            if (model.availableMediaboxes != null && availableMediaboxes.isNotEmpty()) {
                val avail = model.availableMediaboxes.orderQuantity
                binding!!.mediaboxAvailableButton.text = resources.getQuantityString(
                    R.plurals.action_mediabox_available_boxes, avail, avail
                )
                // The click listener gets the copied list of available boxes and this fragment.
                binding!!.mediaboxAvailableButton.bind(MediaBoxClickListener(availableMediaboxes, this))
                binding!!.mediaboxAvailableButton.show2()
            } else {
                binding!!.mediaboxAvailableButton.gone()
            }
        }
    }
}
