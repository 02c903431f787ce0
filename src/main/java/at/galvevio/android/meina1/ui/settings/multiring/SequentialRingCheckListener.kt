/*
 * Checked-change listener for the sequential ring row. On every change, checked or unchecked, it
 * calls onRingTypeChanged with the sequential label, the sequential mode and the dialog.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.AlertDialog
import android.widget.CompoundButton
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.MultiringRingMode
import app.list.ListItem

class SequentialRingCheckListener(
    private val fragment: MultiRingOverviewFragment,
    private val callbacks: ListItem,
    private val dialog: AlertDialog
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        fragment.onRingTypeChanged(callbacks, dialog, fragment.getString(R.string.sequential_ring), MultiringRingMode.SEQUENTIAL)
    }

}
