/*
 * Replaces the options list with new saved numbers, after first closing any call-number dialog.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.ui.widget.SavedNumber
import at.galvevio.android.meina1.util.UiEvent

internal class SavedNumbersHandler(
    private val fragment: KirkAutologinCallnumberFragment
) : (UiEvent, List<SavedNumber>) -> Unit {

    override fun invoke(event: UiEvent, savedNumbers: List<SavedNumber>) {
        fragment.callnumberDialog?.dismiss()

        fragment.adapter?.let {
            it.values = savedNumbers
            // Selects the last entry, so three numbers give index 2 and an empty list gives -1.
            it.selectedIndex = savedNumbers.lastIndex

            it.notifyDataSetChanged()
        }
    }
}
