/*
 * Debounces validation of the phone number field. Each change clears the error display, records
 * the raw text and cancels any check still waiting. It also disables the autologin dialog's
 * positive button and schedules a fresh PhoneNumberCheckTask 100 ms later on the view's handler.
 */
package at.galvevio.android.meina1.ui.widget

import android.text.Editable
import android.text.TextWatcher
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberCallbacks
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberFragment
import android.content.DialogInterface

class PhoneNumberTextWatcher(private val view: PhoneNumberInputView) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        view.binding.inputLayout.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable) {
        val string = s.toString()
        with(view) {
            // The raw text is stored at once; the check later replaces it with the E.164 form when
            // the number is valid.
            currentNumber = string

            // Removing the previous task means only the last change within 100 ms is checked; for
            // example, three digits typed 50 ms apart lead to a single check.
            pendingCheck?.let { prev ->
                handler.removeCallbacks(prev)
            }

            // the autologin number step's dialog (its callbacks name the step)
            when (val callbacks = callbacks) {
                is AutologinCallNumberCallbacks -> callbacks.fragment
                else -> null
            }?.let { fragment ->
                fragment.alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
            }

            // Validate only after typing has paused for a moment
            pendingCheck = PhoneNumberCheckTask(
                view = this,
                text = s
            )
            val pendingCheck = pendingCheck
            if (pendingCheck != null) {
                handler.postDelayed(pendingCheck, 100)
            }
        }
    }
}
