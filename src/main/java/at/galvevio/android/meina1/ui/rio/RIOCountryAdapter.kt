/*
 * Shows the country list with a comma after each row. It reuses the row view built by the base
 * adapter and only sets the row's comma view by position. Rows are recycled, so each call must set
 * the comma's state for both cases.
 */
package at.galvevio.android.meina1.ui.rio

import android.content.Context
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOCountryModel
import at.galvevio.android.meina1.ui.core.SingleSelectListAdapter
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Custom adapter that displays a comma after every item
 * except the last one.
 */
internal class RIOCountryAdapter(
    context: Context?,
    model: SingleSelectListModel<RIOCountryModel>,
    itemLayoutRes: Int,
) : SingleSelectListAdapter(context, model, itemLayoutRes) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val comma = view.findViewById<View>(R.id.item_comma)

        // With count 4, position 3 hides the comma and positions 0 to 2 show it.
        if (position == count - 1) {
            comma!!.gone()
        } else {
            comma!!.show()
        }

        return view
    }
}
