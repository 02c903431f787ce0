/*
 * A RecyclerView adapter that lays out an optional header row, one expandable group row per entry
 * in items, an optional footer row, and an empty row when there is nothing else to show.
 * getItemCount and getItemViewType map adapter positions to these row kinds. For a data row, the
 * view type carries the group's child count, which onCreateViewHolder decodes to size the holder.
 * onBindViewHolder fills the group header through bindHeaderView, attaches an expand listener, and
 * then binds each child through bindChildView. Subclasses supply the child count, the header and
 * child binding, and the footer creation.
 */
package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView
import analytics2.AnalyticsHelper
import expandgroup.ExpandGroup
import locator.ServiceLocator

/**
 * Generic expandable adapter implementation
 *
 */
abstract class ExpandableItemAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(context)
    @JvmField
    var items: List<Any?> = ArrayList()
    @JvmField
    var headerView: View? = null
    @JvmField
    var footerView: View? = null
    @JvmField
    var emptyView: View? = null
    @JvmField
    val expandGroup = ExpandGroup()
    @JvmField
    var recyclerView: MeinA1ExpandableRecyclerView? = null
    var elevateItems = true

    /**
     * Resolved from ServiceLocator at construction, so AnalyticsHelper must be registered before
     * any adapter is created.
     */
    val analytics: AnalyticsHelper = ServiceLocator.get(AnalyticsHelper::class.java)

    init {
        expandGroup.enabled = true
        elevateItems = true
    }

    abstract fun getChildCount(type: Int): Int
    abstract fun bindHeaderView(position: Int, view: View, expanded: Boolean)
    abstract fun bindChildView(view: View, groupPosition: Int, childPosition: Int)
    abstract fun createFooterView(parent: ViewGroup): View

    fun getItem(position: Int) : Any? {
        // The header shifts data rows by one: with a header, position 3 reads items[2]; position 0
        // still reads items[0] rather than going negative.
        val dataItemPosition = if (headerView != null && position > 0) position - 1 else position
        return if (items.isNotEmpty()) items[dataItemPosition] else null
    }

    fun bindChildViews(holder: ExpandableViewHolder, groupPosition: Int) {
        val parent = holder.itemView.parent as ViewGroup?
        val container = holder.itemView.findViewById<ViewGroup>(R.id.expandable_group_container)
        // Nothing is bound when the layout has no expandable_group_container or that container is
        // empty.
        if (container == null || container.childCount <= 0) {
            return
        }
        val currentChildCount = holder.childCount
        if (currentChildCount <= 0) {
            if (container.childCount > 0) {
                container.getChildAt(0)
                return
            }
        } else {
            var i = 0
            // Binds the first holder.childCount children of the container by index; that index is
            // passed on as childPosition.
            while (i < currentChildCount) {
                val view = container.getChildAt(i)
                try {
                    bindChildView(view, groupPosition, i)
                } catch (e: Throwable) {
                    e.message
                }
                i++
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 items plus a header and a footer give 5 rows. The empty row is added only
        // when the total is otherwise 0, so it is never counted alongside a header or footer.
        var size = items.size + (if (headerView != null) 1 else 0) + (if (footerView != null) 1 else 0)
        if (emptyView != null && size == 0) {
            size++
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        val oldView = items.size
        val newSize = getItemCount()
        val header = headerView != null
        val footer = footerView != null
        val displayFooter = position == newSize - 1 && footer
        val displayHeader = position == 0 && header
        // The checks run in order: the empty row first, then the header at 0, then the footer at
        // the last position, and otherwise a data row.
        return if (oldView == 0 && emptyView != null && (position == 0 && !header || position == 1 && header)) {
            TYPE_EMPTY
        } else if (displayHeader) {
            TYPE_HEADER
        } else if (displayFooter) {
            TYPE_FOOTER
        } else {
            // Encode the number of children in the view type to create the right view holder
            val children = getChildCount(position)
            // The child count gets a trailing 9. For example, 3 children give "39", which is 39,
            // and onCreateViewHolder turns that into 39 / 10 = 3; 0 children give "09", which
            // parses to 9 and decodes to 0.
            Integer.parseInt(children.toString() + 9.toString())
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the custom expandable RecyclerView is kept; with any other RecyclerView the field
        // keeps its previous value.
        if (recyclerView is MeinA1ExpandableRecyclerView) {
            this.recyclerView = recyclerView
        }
    }

    /**
     * Binds the data with the view as well as the callback to update the sub views
     *
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as ExpandableViewHolder
        val oldSize = items.size
        val newSize = getItemCount()
        val display_header = position == 0 && headerView != null
        val displayFooter = position == newSize - 1 && footerView != null
        val displayEmpty = position == 0 && emptyView != null && oldSize == 0
        // The empty check only looks at position 0, matching getItemCount, which counts the empty
        // row only when no header or footer exists.
        if (displayFooter || display_header || displayEmpty) {
            return  // Return specific views without data binding
        }
        holder1.bind(getItem(position))
        val parent = holder1.itemView.parent as ViewGroup?
        val container = holder1.itemView.findViewById<ViewGroup>(R.id.expandable_group_container)
        val group = holder1.itemView.findViewById<ViewGroup>(R.id.expandable_group)
        // The first child of expandable_group is the adapter layout that onCreateViewHolder added,
        // so it is what bindHeaderView fills.
        val parentView = group!!.getChildAt(0)
        val toggleView = holder1.toggleView
        bindHeaderView(position, parentView, toggleView!!.isExpanded)

        // Is this view the only expanded view or is the only element
        val isOnly = oldSize <= 1
        // When the list has at most one group and that group has children, it is expanded with
        // animation so that a single group is shown open.
        if (isOnly && holder1.childCount != 0) {
            holder1.toggleView?.let {
                if (!it.isExpanded) {
                    if (it.isExpanded) it.collapse(true) else it.expand(true)
                }
            }
        }
        // The raw adapter position is passed as the group position, so with a header the first
        // group arrives as 1.
        toggleView.setOnExpandListener(ExpandChildViewsCallback(this, container, holder1))
        bindChildViews(holder1, position)
    }

    /**
     * Creates a view holder that can expand and collapse
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header, footer and empty rows reuse their single supplied views. These types are
        // only produced when the matching view is non-null, which keeps the !! calls from failing.
        if (viewType == TYPE_HEADER) {
            return ExpandableViewHolder(this, headerView!!)
        } else if (viewType == TYPE_FOOTER) {
            return ExpandableViewHolder(this, footerView!!)
        } else if (viewType == TYPE_EMPTY) {
            return VisibleExpandableViewHolder(this, emptyView!!)
        }

        val inflater = inflater
        val itemView = inflater.inflate(R.layout.expandable_group, parent, false)

        // Apply layout params to position the child view group correctly
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams?
        itemView.setLayoutParams(layoutParams)
        val groupContainer = itemView.findViewById<ViewGroup>(R.id.expandable_group)

        // Group is the adapted sub view which is bound to the group custom view
        val groupChild = inflater.inflate(R.layout.expandable_group_adapter, parent, false)

        // The outer elevation view gets the full elevation and the background gets the smaller
        // one, and the whole row is lifted by the full amount in Z.
        if (elevateItems) {
            val container = itemView.findViewById<View>(R.id.expandable_group_elevation)
            val background = itemView.findViewById<View>(R.id.expandable_group_background)
            val elev = itemView.context.resources.getDimensionPixelSize(R.dimen.elevation)
            val elevSmall = itemView.context.resources.getDimensionPixelSize(R.dimen.elevation_small)
            ViewCompat.setElevation(container!!, elev.toFloat())
            ViewCompat.setElevation(background!!, elevSmall.toFloat())
            ViewCompat.setTranslationZ(itemView, elev.toFloat())
        }
        groupContainer!!.addView(groupChild)

        // The view type carries the number of children
        val holder = ExpandableViewHolder(this, itemView)
        // This reverses the encoding in getItemViewType by dropping the trailing 9 digit.
        val childrenCount: Int = viewType / 10
        holder.childCount = childrenCount
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared so that the adapter holds no reference to a detached RecyclerView.
        this.recyclerView = null
    }

    companion object {
        /**
         * These values sit just below Int.MAX_VALUE and end in 4, 5 and 6, never 9, so they cannot
         * collide with an encoded data type, which always ends in 9.
         */
        private const val TYPE_HEADER = Int.MAX_VALUE - 2
        private const val TYPE_FOOTER = Int.MAX_VALUE - 1

        private const val TYPE_EMPTY = Int.MAX_VALUE - 3

    }
}
