/*
 * Reacts to the call waiting switch on ProductPrepaidFragment. If the user turns call waiting off
 * while the multi-ring model reports an active MOIN backend, it asks for confirmation in an
 * AlertDialog. The yes, no and dismiss handlers each get the switch. Otherwise it saves only when
 * the new state differs from the prepaid product model. The toggle is tracked on both paths.
 */
package at.galvevio.android.meina1.ui.product

import android.app.AlertDialog
import android.widget.CompoundButton
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.BackendType
import app.list.ListItem

class CallWaitingCheckedListener(
    private val fragment: ProductPrepaidFragment,
    private val listItem: ListItem
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isShown) { // ignore changes made while the switch is not shown
            return
        }

        fragment.run {
            // A null multiRingModel or null data makes this condition false, so the direct save
            // path below is taken.
            if (!isChecked && multiRingModel?.data?.type == BackendType.MOIN && multiRingModel?.data?.active == true) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.p_product_call_waiting_carousel_warning_title))
                    .setMessage(getString(R.string.p_product_call_waiting_carousel_warning_msg))
                    .setPositiveButton(
                        R.string.button_yes,
                        CallWaitingDialogListener(this, buttonView, listItem)
                    )
                    .setNegativeButton(
                        R.string.button_no,
                        ProductCheckedDialogListener(buttonView)
                    )
                    // can be triggered by tapping outside of the dialog as well
                    .setOnDismissListener(ProductCheckedDismissListener(buttonView))
                    .show()
                // The toggle is tracked before the user answers the dialog, with the requested
                // state rather than the confirmed one.
                trackOptionToggle("call waiting", isChecked)
                return
            }

            // A null prepaidProductModel makes this comparison true for either switch state, so
            // saveCallWaiting runs.
            if (prepaidProductModel?.callWaitEnabled != isChecked) {
                saveCallWaiting(isChecked, buttonView, listItem)
            }

            trackOptionToggle("call waiting", isChecked)
        }
    }
}
