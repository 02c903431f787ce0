/*
 * Runs lock activation on the fragment, then dismisses the dialog only after that suspending call
 * has returned.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.DialogInterface

internal class ActivateLockDialogAction(
    private val fragment: VasFragment,
    private val dialogInterface: DialogInterface,
) {
    suspend fun run() {
        fragment.activateLockImpl()
        dialogInterface.dismiss()
    }
}
