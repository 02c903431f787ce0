/*
 * Turns an ErrorMessageOrRes into text using the dialog's context and writes it into the dialog's
 * message view, making that view visible first.
 */
package at.galvevio.android.meina1.ui.login.smstan

import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.show

class ConfirmDialogTextBinder(val dialog: LoginSmsTanConfirmDialogFragment) :
    (ErrorMessageOrRes) -> Unit {
    override fun invoke(it: ErrorMessageOrRes) {
        val context = dialog.requireContext()
        val message = it.resolve(context)
        dialog.binding?.message?.show()
        dialog.binding?.message?.text = message
    }
}
