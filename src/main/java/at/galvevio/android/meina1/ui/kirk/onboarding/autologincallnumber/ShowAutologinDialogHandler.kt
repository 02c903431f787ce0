/*
 * Adapts a Boolean UI event to showAutologinDialog, ignoring both the event and its value.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.util.UiEvent

internal class ShowAutologinDialogHandler(
    private val fragment: KirkAutologinCallnumberFragment
) : (UiEvent, Boolean) -> Unit {

    override fun invoke(event: UiEvent, payload: Boolean) = fragment.showAutologinDialog()
}
