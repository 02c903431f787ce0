package at.galvevio.android.meina1.ui.product

import android.content.DialogInterface
import android.widget.CompoundButton
import app.list.ListItem

/**
 * Positive button of the prepaid call waiting warning: switches call waiting off, which also
 * deactivates the active multiring.
 */
class CallWaitingDialogListener(
    private val fragment: ProductPrepaidFragment,
    private val switchView: CompoundButton,
    private val listItem: ListItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.saveCallWaiting(false, switchView, listItem)
    }
}
