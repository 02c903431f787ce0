/*
 * Handles a tap on one mobilpoints row: it first reports the click with the row's name under the
 * mobilpoints label, then opens MobilPointsFragment for that element's call number through the
 * holder's selection callbacks.
 */
package at.galvevio.android.meina1.ui.benefits

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.details.MobilPointsFragment
import app.ui.binding.ListItemBinding
import app.tariff.AppUtils

class MobilpointsClickListener(
    val viewHolder: MobilpointsViewHolder,
    val entry: BenefitsMobilpointsElement,
    val binding: ListItemBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewHolder.callbacks?.trackClick(entry.customName, binding.root.context.getString(R.string.benefit_list_type_mbp))
        AppUtils.openBenefitFragment(viewHolder.selectionCallbacks, MobilPointsFragment(), entry.callNumber, 4)
    }
}
