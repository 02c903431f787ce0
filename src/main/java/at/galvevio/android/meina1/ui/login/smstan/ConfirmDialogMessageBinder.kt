/*
 * Resolves an ErrorMessageOrRes against the dialog's context, then reveals and fills the dialog's
 * message view; a null binding turns both view steps into no-ops.
 */
package at.galvevio.android.meina1.ui.login.smstan

import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.show

class ConfirmDialogMessageBinder(val dialog: LoginSmsTanConfirmDialogFragment) :
    (ErrorMessageOrRes) -> Unit {
    override fun invoke(it: ErrorMessageOrRes) {
        val context = dialog.requireContext()
        val message = it.resolve(context)
        dialog.binding?.message?.show()
        dialog.binding?.message?.text = message
    }
}
