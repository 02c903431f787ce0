/*
 * Shows the media boxes already on a contract, in an expandable list. Each header shows the box
 * name with a plus or minus icon, and the single child row shows the commitment end date and the
 * recurring fee. Both binders read MediaBoxOptionData from getItem at the group position. View
 * lookups use safe calls, so a missing view is skipped instead of throwing.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxOptionData
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.DateFormatUtils
import app.format.DurationFormatter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MediaBoxOptionAdapter(context: Context) : ExpandableItemAdapter(context), KoinComponent {

    private val durationFormatter by inject<DurationFormatter>()

    /**
     * Each group has one child, which holds the date row and the fee row.
     */
    override fun getChildCount(groupPosition: Int): Int {
        // only allow one child
        return 1
    }

    override fun bindHeaderView(position: Int, convertView: View, isExpanded: Boolean) {
        val expandIcon = convertView?.findViewById<ImageView>(R.id.expand_icon_img)
        val titleName = convertView?.findViewById<TextView>(R.id.cardTitle)
        val divider = convertView?.findViewById<View>(R.id.view_divider)

        if (isExpanded) {
            expandIcon?.setImageResource(R.drawable.ic_minus)
            divider?.visibility = View.VISIBLE
        } else if (!isExpanded) {
            expandIcon?.setImageResource(R.drawable.ic_plus)
            divider?.visibility = View.INVISIBLE
        }

        // A null item leaves the title empty. The icon and divider are set before this point
        // either way.
        val activeBox = getItem(position) as MediaBoxOptionData?
        titleName?.text = activeBox?.name
    }

    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        val fee: TextListRowView? = convertView?.findViewById(R.id.recurring_fee)
        val contractEndDate: TextListRowView? = convertView?.findViewById(R.id.card_details)

        val activeBox = getItem(groupPosition) as MediaBoxOptionData?

        val commitmentEndDate: String? = DateFormatUtils.formatDate("dd. MMM yyyy", activeBox?.commitmentEnd)
        contractEndDate?.setInfo(commitmentEndDate)

        // The child binder requires a non-null item at groupPosition, unlike the header binder.
        val charge = activeBox!!.recurringCharge
        // The fee row is shown only when both the charge and its regular amount exist. It is
        // hidden otherwise, so a recycled row never shows a stale fee.
        if (charge != null && charge.regularAmount != null) {
            val duration = charge.durationUnit
            val interval = durationFormatter.format(duration)

            fee?.setInfoWithEuroStyle(charge.regularAmount)
            fee?.setInfoDescription(interval)
            // Clears any right icon left on the recycled row.
            fee?.setRightIcon(null)
            fee?.setVisibility(View.VISIBLE)
        } else {
            fee?.setVisibility(View.GONE)
        }
    }

    override fun createFooterView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.expandable_footer_media_box_option, parent, false)
    }



}
