/*
 * Handles the buttons of a dialog keyed by a title. Both buttons record a tracking event for the
 * title with phone formatting removed. Positive also removes the title's pending request and opens
 * a URL: directly from the title if there is no holder, or from the holder's title if it is set.
 * Otherwise it leaves a progress dialog and context on the holder.
 */
package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

class ProgressDialogClickListener(
        private val context: Context?,
        private val dialogState: BrowserDialogHelper,
        private val title: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // A null title is tracked as an empty string.
                dialogState.content.trackAdobeEvent(dialogState.resolver.removePhoneFormatting(title ?: ""))
                // Removing the entry means each pending request is taken by at most one click.
                val holder = dialogState.pendingRequests.remove(title)
                if (null == holder) {
                    // No holder found, open right away
                    dialogState.controller.openUrl(title)
                } else {
                    // There was a pending request
                    val holderTitle = holder.title
                    // The title is checked again under the holder's lock, because another thread
                    // may fill it between the first read and taking the lock.
                    if (null == holderTitle) {
                        synchronized(holder) {
                            val caught = holder.title
                            if (null == caught) {
                                // Still nothing caught, so show a progress dialog meanwhile
                                holder.context = context
                                // Requires a non-null context here. Storing the dialog on the
                                // holder leaves it for whoever later fills the title.
                                holder.dialog = showProgressDialog(context!!)
                            } else {
                                dialogState.controller.openUrl(caught)
                            }
                        }
                    } else {
                        dialogState.controller.openUrl(holderTitle)
                    }
                }
            }
            DialogInterface.BUTTON_NEGATIVE ->
                dialogState.content.trackAdobeEvent(dialogState.resolver.removePhoneFormatting(title ?: ""))
        }
    }

    private fun showProgressDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        // The large progress style is resolved by name from the platform's own attributes.
        val progressBar = ProgressBar(
                context, null, Resources.getSystem().getIdentifier(
                "progressBarStyleLarge", "attr", "android"
        )
        )
        progressBar.isIndeterminate = true
        builder.setView(progressBar)
        return builder.create().also { ad -> ad.show() }
    }
}
