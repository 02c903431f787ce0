/*
 * Clicking the dialog button starts ActivateLockDialogAction in the fragment's view-lifecycle
 * scope and passes it the clicked dialog, so the action stops if the view is destroyed.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.DialogInterface

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class ActivateLockClickListener(val fragment: VasFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ActivateLockDialogAction(fragment, dialogInterface).run()
        }
    }
}
