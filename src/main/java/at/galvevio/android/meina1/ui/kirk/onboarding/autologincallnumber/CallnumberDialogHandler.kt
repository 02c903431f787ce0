/*
 * Handles a call-number event for KirkAutologinCallnumberFragment by closing any autologin dialog,
 * then building a fresh call-number view and dialog on the fragment, wiring their callbacks and
 * showing the dialog.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.ui.widget.SmartPhoneInsuranceDetailClickAction
import at.galvevio.android.meina1.util.UiEvent
import i.i_2

internal class CallnumberDialogHandler(
    private val fragment: KirkAutologinCallnumberFragment
) : (UiEvent, String) -> Unit {

    override fun invoke(event: UiEvent, number: String) {
        fragment.autologinDialog?.dismiss()

        fragment.callnumberView = SmartPhoneInsuranceDetailClickAction(fragment.requireContext())

        // The number fills the format string for the dialog text; the event argument is never
        // read.
        val text = fragment.getString(2131887080, number)

        fragment.callnumberDialog = i_2(fragment.requireContext()).apply {
            a_5.e = text
            a_5.q = fragment.callnumberView
            c(2131886551, null)
            d(2131886555, null)
        }.a()

        fragment.callnumberView?.setCallbacks(CallnumberCallbacks(fragment))
        fragment.callnumberDialog?.setOnShowListener(BnPmiMobileToFixedListener(fragment))
        fragment.callnumberDialog?.show()
    }
}
