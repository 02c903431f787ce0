/*
 * Passes any click on the dialog it is attached to, whatever the button, to the fragment's delete
 * step.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteConfirmListener(
	private val fragment: MessageCenterMessageFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The view lifecycle scope cancels the deletion if the fragment's view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.deleteFromDialog(dialog, fragment)
        }
    }
}
