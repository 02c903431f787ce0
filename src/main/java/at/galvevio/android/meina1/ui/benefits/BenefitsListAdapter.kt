/*
 * Shows the benefits screen as a list of sections: each item's integer type picks a view holder in
 * onCreateViewHolder and the matching fill-in branch in onBindViewHolder. Every section holds a
 * nested RecyclerView that gets a fresh layout manager, a fresh inner adapter and freshly built
 * entries on each bind. Offer sections (types 0 and 3) page horizontally with a snap helper, types
 * 4 and 5 show two fixed entries with no data, and the empty-screen, family and mobilpoints
 * sections list their rows vertically. Tracking callbacks fire while binding, so each rebind of a
 * section reports its section and items again.
 */
package at.galvevio.android.meina1.ui.benefits

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.link.ProductType
import at.galvevio.android.meina1.ui.main.dashboard.DashboardOfferAdapter
import at.galvevio.android.meina1.ui.main.dashboard.DashboardEntry
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import androidx.core.content.ContextCompat
import app.ui.binding.ListItemBinding
import app.ui.binding.RecyclerListBinding
import app.list.ItemListAdapter
import app.list.ListItem
import app.list.BaseListItem
import androidx.viewbinding.ViewBindings

/**
 * The same fragment arrives in three roles, and each view holder gets only the roles it uses, for
 * tracking, for callbacks or for product selection.
 */
class BenefitsListAdapter(
    val benefitsTracker: BenefitsFragment,
    val benefitsCallbacks: BenefitsFragment,
    val productSelectionCallback: BenefitsFragment,
) : ListAdapter<BenefitsListItem, RecyclerView.ViewHolder>(BenefitsDiffCallback()) {

    /**
     * The item's own type drives both holder creation and binding, so the two when blocks must
     * group types the same way or the casts in onBindViewHolder fail.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_list, parent, false)
                // This lookup reports a missing recycler_view child by naming its resource in the
                // exception instead of failing later with a bare null.
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
                    )
                // The cast assumes the root of recycler_list is a ConstraintLayout; any other root
                // throws a ClassCastException when the holder is created.
                BenefitsItemViewHolder(RecyclerListBinding(view as ConstraintLayout, recyclerView),
                    benefitsCallbacks)
            }
            3, 4 -> {
                OffersLinkViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                    benefitsTracker, benefitsCallbacks, productSelectionCallback)
            }
            6 -> {
                BenefitsFamilyViewHolder(
                    ListItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                    benefitsTracker, benefitsCallbacks
                )
            }
            0, 5 -> {
                ActionViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                    benefitsTracker)
            }
            else -> {
                // Any type not listed above, for example 1 or 7, gets a mobilpoints holder, and
                // binding then expects a BenefitsMobilpointsItem at that position.
                MobilpointsViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                    benefitsTracker, benefitsCallbacks)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val viewHolder = holder as ActionViewHolder
                val item = getItem(position) as BenefitsVoucherItem
                val model = item.dashboardOffersModel
                val entries = ArrayList<DashboardEntry>()
                // Each offer becomes a DashboardEntry of kind 1 carrying that offer, in list
                // order.
                model.offersList.forEach { offer -> entries.add(DashboardEntry(1, offer)) }
                // A new inner adapter replaces the old one on every bind, so a recycled holder
                // never shows entries left over from an earlier item.
                val adapter = DashboardOfferAdapter(
                    context = viewHolder.binding.root.context,
                    items = entries,
                    parent = viewHolder.binding.recyclerView,
                    animateItems = model.offersList.size > 1,
                    compactLayout = true,
                    listener = viewHolder.callback,
                )
                with(viewHolder.binding.recyclerView) {
                    layoutManager = LinearLayoutManager(viewHolder.binding.root.context,
                        RecyclerView.HORIZONTAL, false)
                    setAdapter(adapter)
                }

                // attachToRecyclerView throws if a fling listener is already set, and a recycled
                // holder already carries the helper from its first bind, so it is attached only
                // once per holder.
                if (viewHolder.binding.recyclerView.onFlingListener == null) {
                    PagerSnapHelper().attachToRecyclerView(viewHolder.binding.recyclerView)
                }
                // The section is tracked on every bind, and the callback may be null, in which
                // case nothing is reported.
                viewHolder.callback?.trackSection(viewHolder.binding.root.context.getString(R.string.ctr_dashboard_section_campaigns))
            }
            2 -> {
                val viewHolder = holder as BenefitsItemViewHolder
                val item = getItem(position) as BenefitsEmptyScreenItem
                val adapter = ItemListAdapter()
                val itemList = ArrayList<BaseListItem>()
                // Every empty-screen element becomes one row that falls back to the placeholder
                // drawable when its icon URL gives no image.
                item.emptyScreenContent.forEach { element ->
                    val listItem = ListItem(
                        title = element.title,
                        subtitle = element.description,
                        leftIconUrl = element.iconUrl,
                        leftIconFallbackDrawable = ContextCompat.getDrawable(viewHolder.binding.root.context, R.drawable.ic_fallback_placeholder)
                    )
                    // A row is clickable only when its element has a URL; rows without one get no
                    // click listener.
                    element.url?.let { url ->
                        listItem.onClickListener = WebviewOpenClickListener(viewHolder, url, element)
                    }
                    itemList.add(listItem)
                }
                with(viewHolder.binding.recyclerView) {
                    layoutManager = LinearLayoutManager(viewHolder.binding.root.context,
                        RecyclerView.VERTICAL, false)
                    setAdapter(adapter)
                }

                // The list is submitted after the adapter is attached, so the diffing happens on
                // the adapter the recycler view is showing.
                adapter.submitList(itemList)
            }
            3 -> {
                val viewHolder = holder as OffersLinkViewHolder
                val item = getItem(position) as OffersItem
                val model = item.dashboardOffersModel
                val entries = ArrayList<DashboardEntry>()
                model.offersList.forEach { offer -> entries.add(DashboardEntry(1, offer)) }
                val adapter = BenefitsAdapter(
                    context = viewHolder.binding.root.context,
                    items = entries,
                    parent = viewHolder.binding.recyclerView,
                    shouldScroll = model.offersList.size > 1,
                    benefitsCallbacks = viewHolder.callback,
                    productSelectionCallback = viewHolder.productSelectionCallback
                )
                with(viewHolder.binding.recyclerView) {
                    layoutManager = LinearLayoutManager(viewHolder.binding.root.context,
                        RecyclerView.HORIZONTAL, false)
                    setAdapter(adapter)
                }

                if (viewHolder.binding.recyclerView.onFlingListener == null) {
                    PagerSnapHelper().attachToRecyclerView(viewHolder.binding.recyclerView)
                }
                viewHolder.callback?.trackSection(viewHolder.binding.root.context.getString(R.string.ctr_dashboard_section_discounts))
            }
            // This branch reads no item data; it always shows two entries of kind 0 with no offer,
            // passes no benefits callbacks, and adds no snap helper and no tracking.
            4 -> {
                val viewHolder = holder as OffersLinkViewHolder
                val entries = ArrayList<DashboardEntry>()
                entries.add(DashboardEntry(0, null))
                entries.add(DashboardEntry(0, null))
                val adapter = BenefitsAdapter(
                    context = viewHolder.binding.root.context,
                    items = entries,
                    parent = viewHolder.binding.recyclerView,
                    shouldScroll = true,
                    benefitsCallbacks = null,
                    productSelectionCallback = viewHolder.productSelectionCallback,
                )
                with(viewHolder.binding.recyclerView) {
                    layoutManager = LinearLayoutManager(viewHolder.binding.root.context,
                        RecyclerView.HORIZONTAL, false)
                    setAdapter(adapter)
                }
            }
            // Like type 4, this branch always binds two data-less entries, here of kind 2, with
            // animation on and no listener.
            5 -> {
                val viewHolder = holder as ActionViewHolder
                val entries = ArrayList<DashboardEntry>()
                entries.add(DashboardEntry(2, null))
                entries.add(DashboardEntry(2, null))
                val adapter = DashboardOfferAdapter(
                    context = viewHolder.binding.root.context,
                    items = entries,
                    parent = viewHolder.binding.recyclerView,
                    animateItems = true,
                    compactLayout = false,
                    listener = null
                )
                with(viewHolder.binding.recyclerView) {
                    layoutManager = LinearLayoutManager(viewHolder.binding.root.context,
                        RecyclerView.HORIZONTAL, false)
                    setAdapter(adapter)
                }
            }
            6 -> {
                val familyViewHolder = holder as BenefitsFamilyViewHolder
                val familyItem = getItem(position) as BenefitsFamilyItem
                val elements = familyItem.familyElements

                // A count of 0 gives no subtitle, whatever the amount. Otherwise an amount of
                // exactly 0.0 picks the plain count text and any other amount picks the sum text:
                // 3 benefits with 0.0 give benefit_list_benefits for 3.
                fun getSubtitle(p: BenefitsFamilyElement): String? {
                    return when {
                        p.benefitsCount == 0 -> null
                        p.amount == 0.0 -> familyViewHolder.binding.root.context.getString(R.string.benefit_list_benefits, p.benefitsCount)
                        else -> familyViewHolder.binding.root.context.getString(R.string.benefit_list_benefits_sum, p.benefitsCount)
                    }
                }
                // The amount label and the currency label below use the same test, so the two
                // right-hand labels always appear together or both stay empty.
                fun getAmount(p: BenefitsFamilyElement): String? {
                    return when {
                        p.amount != 0.0 -> p.amountFormatted
                        else -> null
                    }
                }
                fun getCurrency(p: BenefitsFamilyElement): String? {
                    return when {
                        p.amount != 0.0 -> familyViewHolder.binding.root.context.getString(R.string.currency_euro_char)
                        else -> null
                    }
                }

                val adapter = ItemListAdapter()
                val entries = ArrayList<BaseListItem>()
                with(familyViewHolder.binding) {
                    familyViewHolder.binding.recyclerView.layoutManager =
                        LinearLayoutManager(familyViewHolder.binding.root.context, RecyclerView.VERTICAL, false)
                    familyViewHolder.binding.recyclerView.adapter = adapter

                    // Fixed products get the phone icon and every other product type, including
                    // null, gets the pie chart.
                    fun getDefaultImage(p: BenefitsFamilyElement): Drawable? {
                        return when(p.productType) {
                            ProductType.FIXED -> ContextCompat.getDrawable(familyViewHolder.binding.root.context, R.drawable.ic_phone)
                            else -> ContextCompat.getDrawable(familyViewHolder.binding.root.context, R.drawable.ic_pie_chart)
                        }
                    }

                    elements.forEach {
                        val listItem = ListItem(
                            title = it.customName,
                            subtitle = getSubtitle(it),
                            rightLabel = getAmount(it),
                            rightSubLabel = getCurrency(it),
                            leftIcon = getDefaultImage(it)
                        )
                        entries.add(listItem)
                        // Every element is tracked by its name under the family section label,
                        // once per bind.
                        familyViewHolder.textCallbacks?.trackItem(it.customName, root.context.getString(R.string.benefit_list_type_family))
                    }
                }

                adapter.submitList(entries)
                // Visibility is set in both directions because a recycled holder may have been
                // hidden for an earlier empty item; the section is tracked only when it is shown.
                if (elements.isEmpty()) {
                    familyViewHolder.binding.root.gone()
                } else {
                    familyViewHolder.binding.root.show()
                    familyViewHolder.textCallbacks?.trackSection(familyViewHolder.binding.root.context.getString(R.string.benefit_list_type_family))
                }
            }
            else -> {
                val viewHolder = holder as MobilpointsViewHolder
                val item = getItem(position) as BenefitsMobilpointsItem
                val elements = item.mobilpointsElements
                val adapter = ItemListAdapter()
                val entries = ArrayList<BaseListItem>()
                with(viewHolder.binding) {
                    titleView.text = root.context.getString(R.string.benefit_list_type_mbp)
                    icon.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_mobilpoints))
                    showMoreSectionButton.gone()
                    recyclerView.layoutManager =
                        LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
                    recyclerView.adapter = adapter
                    // Null elements are skipped, so there can be fewer rows than elements.
                    elements.forEach { dashboardViewModel ->
                        dashboardViewModel?.let {
                            val listItem = ListItem(
                                title = it.customName,
                                subtitle = root.context.getString(
                                    R.string.benefit_list_mobilpoints_currently,
                                    it.mobilpoints.currentPoints?.toString() ?: "0"
                                ),
                                leftIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_person),
                                onClickListener = MobilpointsClickListener(
                                    viewHolder = viewHolder,
                                    entry = it,
                                    binding = viewHolder.binding
                                )
                            )
                            entries.add(listItem)
                            viewHolder.callbacks?.trackItem(it.customName, root.context.getString(R.string.benefit_list_type_mbp))
                        }
                    }
                    adapter.submitList(entries)
                    // Visibility depends on the built rows, not on the raw list, so a list holding
                    // only [null] hides the section and reports no section view.
                    if (entries.isEmpty()) {
                        root.gone()
                    } else {
                        root.show()
                        viewHolder.callbacks?.trackSection(root.context.getString(R.string.benefit_list_type_mbp))
                    }
                }
            }
        }
    }
}
