/*
 * Records the click, then puts a centred text item with the card's eSIM PIN into
 * SimDetailFragment's list where the activation button was.
 */
package at.galvevio.android.meina1.ui.settings

import android.view.View

import app.list.ListTextItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.CardData
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize

internal class EsimPinClickListener(
    private val fragment: SimDetailFragment,
    private val card: CardData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.analytics.trackClick(fragment.getString(R.string.esim_step1_title), null, null, null)

        // The row replaced is the fragment's activationButtonItem; when that item is null, the
        // first row (index 0) is replaced instead.
        val idx = fragment.activationButtonItem?.let { fragment.listItems.indexOf(it) } ?: 0
        fragment.listItems.removeAt(idx)
        // Removing and inserting at one index keeps the list size the same, so one
        // notifyItemChanged covers the edit; card.esimInfo must be non-null here or the !! throws.
        fragment.listItems.add(
            idx,
            ListTextItem(
                listItemType = ListItemType.TIP,
                title = fragment.getString(
                    R.string.esim_pin_label,
                    card.esimInfo!!.pin
                ),
                size = ListTextSize.SEVENTEEN,
                topMargin = ListMargin.TWENTYFOUR,
                bottomMargin = ListMargin.THIRTYTWO,
                alignment = ListAlignment.CENTER
            )
        )
        fragment.adapter.notifyItemChanged(idx)
    }
}
