/*
 * Any checked-state change of the parallel option, whether to checked or unchecked, asks the
 * overview fragment to switch the item to parallel ring mode with the parallel label; the dialog
 * must be non-null when the change fires.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.AlertDialog
import android.widget.CompoundButton
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.MultiringRingMode
import app.list.ListItem

class ParallelModeCheckedListener(private val fragment: MultiRingOverviewFragment, private val item: ListItem, private val dialog: AlertDialog?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.onRingTypeChanged(item, dialog!!, fragment.getString(R.string.delivery_mode_parallel), MultiringRingMode.PARALLEL)
    }
}
