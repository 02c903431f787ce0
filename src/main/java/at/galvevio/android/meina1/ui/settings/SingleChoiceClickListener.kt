/*
 * Writes the tapped position of a single-choice dialog into a shared IntRef, then closes the
 * dialog.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

class SingleChoiceClickListener(val selectedIndex: Ref.IntRef) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, selected: Int) {
        selectedIndex.element = selected
        di.dismiss()
    }
}
