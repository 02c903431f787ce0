/*
 * Adapts a single-select country list so that two header rows can sit among the model's items.
 * getItem maps list positions to model positions and returns null for headers. getCount adds the
 * two header rows. getItemViewType marks headers as type 1. getView hands item rows to the base
 * adapter and builds SeparatorView rows for headers. Header positions are position 0 and wherever
 * host.isNextIndex reports true, and all four methods test them the same way.
 */
package at.galvevio.android.meina1.ui.rio

import android.content.Context
import android.view.View
import android.view.ViewGroup

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.ui.core.SingleSelectListAdapter
import at.galvevio.android.meina1.ui.widget.list.SeparatorView
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * When headerCount > 0 the list gets two extra header rows: "favorite countries" at position 0,
 * above the favourites, and "all countries" where RIOFragment.isNextIndex says.
 */
internal class RioSelectListAdapter(
    model: SingleSelectListModel<*>?,
    private val host: RIOFragment,
    private val headerCount: Int,
    context: Context
) : SingleSelectListAdapter(context, model, R.layout.single_select_list_view) {

    /**
     * Positions 1..headerCount map to model items 0..headerCount-1. Later positions skip both
     * headers; for example, with headerCount 3, position 5 maps to model item 3.
     */
    override fun getItem(position: Int): SingleSelectItemModel<*>? {
        var adjustedPosition = position
        if (headerCount > 0) {
            if ((headerCount > 0 && adjustedPosition == 0)
                || host.isNextIndex(headerCount, adjustedPosition)
            ) {
                return null
            }
            adjustedPosition = if (adjustedPosition in 1..headerCount) {
                adjustedPosition - 1 // zero-based
            } else {
                adjustedPosition - 1 - 1 // minus both header rows
            }
        }
        return super.getItem(adjustedPosition)
    }

    override fun getCount(): Int {
        // two header rows
        return super.getCount() + if (headerCount > 0) 2 else 0
    }

    /**
     * Must match the two values getItemViewType returns, so the list only recycles header views
     * for header rows.
     */
    override fun getViewTypeCount(): Int {
        return 2 // 1 Header, 1 List Item
    }

    override fun getItemViewType(position: Int): Int {
        return if ((headerCount > 0 && position == 0)
            || host.isNextIndex(headerCount, position)
        ) {
            1
        } else {
            0
        }
    }

    /**
     * Item rows come from the base adapter; header rows reuse convertView when present.
     */
    override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
        val type = getItemViewType(index)
        var currentView: View? = convertView
        if (type == 0) {
            val superView = super.getView(index, currentView, parent)

            // Hide the separator line before a header and after the last item
            val separator = superView.findViewById<View>(R.id.gen_list_row_separator_first)
            // count includes the two header rows, so count - 1 is the last row of the whole list.
            // A row directly above the second header also loses its line.
            if (host.isNextIndex(headerCount, index + 1) || index == count - 1) {
                separator!!.gone()
            } else {
                separator!!.show()
            }

            return superView
        }

        // Show the header
        if (currentView == null) {
            // The list recycles by view type, so a non-null convertView here came from an earlier
            // header row, which makes the cast to SeparatorView hold.
            currentView = SeparatorView(host.context)
        }
        val headerView = currentView as SeparatorView
        when {
            headerCount > 0 && index == 0 -> {
                headerView.setText(host.getString(R.string.roaming_favorite_countries))
            }

            host.isNextIndex(headerCount, index) -> {
                headerView.setText(host.getString(R.string.roaming_all_countries))
            }

            else -> {
                headerView.setText("")
            }
        }
        return currentView
    }
}
