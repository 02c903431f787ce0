/*
 * Positive-button handler of the call waiting warning dialog: it saves call waiting as off and
 * passes the switch and list item to the fragment's save method.
 */
package at.galvevio.android.meina1.ui.product

import android.content.DialogInterface
import android.widget.CompoundButton
import app.list.ListItem

class CallWaitingDialogPositiveListener(
  val fragment: ProductPostpaidFragment,
  val switchView: CompoundButton,
  val binding: ListItem
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    fragment.saveCallWaiting(
      false,
      switchView,
      binding
    )
  }
}
