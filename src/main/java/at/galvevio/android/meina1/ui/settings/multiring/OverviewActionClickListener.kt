/*
 * Dialog button listener that ignores which button was pressed and runs the fragment's
 * addButtonsAction in a coroutine on the view lifecycle scope, so the work is cancelled when the
 * view is destroyed.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OverviewActionClickListener(
    private val fragment: MultiRingOverviewFragment,
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.addButtonsAction()
        }
    }
}
