/*
 * Handles the call waiting switch on the postpaid product screen. Switching it off while the
 * multi-ring model is an active MOIN backend opens a confirmation dialog, whose yes button saves
 * the off state. Any other visible change is saved only when it differs from the loaded product.
 * Every visible change is tracked.
 */
package at.galvevio.android.meina1.ui.product

import android.app.AlertDialog
import android.widget.CompoundButton
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.BackendType
import app.list.ListItem

class CallWaitingSwitchListener(
  val fragment: ProductPostpaidFragment,
  val binding: ListItem
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // do not send any server call on switch default animation
    if (!buttonView.isShown) {
      return
    }

    // A null model or null fields make this check false, so the change falls through to the normal
    // save path.
    if (!isChecked && fragment.multiRingModel?.data?.type == BackendType.MOIN && fragment.multiRingModel?.data?.active == true) {
      AlertDialog.Builder(fragment.requireContext())
        .setTitle(fragment.getString(R.string.product_paricheck_cfu_missing_header))
        .setMessage(fragment.getString(R.string.product_paricheck_cfu_missing_message))
        .setPositiveButton(R.string.product_paricheck_cfu_cancel_button_positive, CallWaitingDialogPositiveListener(fragment, buttonView, binding))
        .setNegativeButton(R.string.button_no, ProductCheckDialogClickListener(buttonView))
        .setOnDismissListener(ProductCheckDismissListener(buttonView))
        .show()

      // Tracked with isChecked false straight away, before the user answers the dialog.
      fragment.trackOptionToggle("call waiting", isChecked)

      return
    }

    // execute update only if a user really changed the switch value
    if (fragment.mobileProduct == null || fragment.mobileProduct?.callWaitEnabled != isChecked) {
      fragment.saveCallWaiting(isChecked, buttonView, binding)
    }

    fragment.trackOptionToggle("call waiting", isChecked)
  }
}
