/*
 * Closes the voucher dialog from its negative button by cancelling it, then reports the
 * cancellation to analytics.
 */
package at.galvevio.android.meina1.ui.credit

import android.content.DialogInterface

class DialogCancelClickListener(private val creditFragment: CreditFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        creditFragment.analytics.trackVoucherCanceled()
    }
}
