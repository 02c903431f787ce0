/*
 * A click on the parallel option is forwarded to the overview fragment as a switch to parallel
 * ring mode, passing the item, the parallel label and the dialog, which must be non-null.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.MultiringRingMode
import app.list.ListItem

class ParallelModeClickListener(private val fragment: MultiRingOverviewFragment, private val item: ListItem, private val dialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onRingTypeChanged(item, dialog!!, fragment.getString(R.string.delivery_mode_parallel), MultiringRingMode.PARALLEL)
    }
}
