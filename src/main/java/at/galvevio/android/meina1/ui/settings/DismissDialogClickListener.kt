/*
 * On click it dismisses the dialog, then re-enables the fragment's toggle.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.DialogInterface

class DismissDialogClickListener(val fragment: VasFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        fragment.enableToggle()
    }
}
