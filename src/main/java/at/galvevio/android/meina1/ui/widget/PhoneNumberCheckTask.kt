/*
 * Validates a PhoneNumberInputView's text after a typing pause and writes the outcome into the
 * view's shared fields. A valid number gets its E.164 and international forms stored. The
 * Austria-only rule applies when international numbers are disallowed, and the field is rewritten
 * to the formatted form. Any other input is marked invalid with the generic reason. At the end,
 * the autologin dialog's positive button, which the text watcher disabled, is enabled again.
 */
package at.galvevio.android.meina1.ui.widget

import android.text.Editable
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberCallbacks
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberFragment
import android.content.DialogInterface
import com.google.i18n.phonenumbers.NumberParseException
import logging.logError
import app.util.TelephonyUtils

class PhoneNumberCheckTask(
    private val view: PhoneNumberInputView,
    private val text: Editable
) : Runnable {
    override fun run() {
        val string = text.toString()
        with(view) {
            try {
                // parsedNumber is stored before validation, so it stays set even when the number
                // turns out invalid.
                parsedNumber = phoneUtil.parseOrNull(string)
                val parsed = parsedNumber
                if (parsed != null && TelephonyUtils.isBlank(string).not() && phoneUtil.isValidNumber(parsed)) {
                    // If the strict parse fails after parseOrNull succeeded, the raw text is kept
                    // as currentNumber.
                    currentNumber = try {
                        phoneUtil.formatE164(phoneUtil.parse(string))
                    } catch (e: NumberParseException) {
                        string
                    }
                    currentNumberFormatted = phoneUtil.formatInternational(string)
                    if (allowInternationalNumbers.not()) {
                        val countryRegion = phoneUtil.getRegionCode(parsed)
                        // With international numbers disallowed, a valid number whose region is
                        // not "AT" is rejected and given the non-Austrian reason.
                        if (countryRegion != "AT") {
                            currentErrorReason = alternateErrorReason
                            numberValid = false
                        } else {
                            numberValid = true
                        }
                    } else {
                        numberValid = true
                    }
                    binding.apply layout@{
                        // setText fires the text watcher again, which schedules another check.
                        // That check finds the text already formatted and stops here, so the loop
                        // ends. The cursor is then moved to the end.
                        if ("${input.text}" != currentNumberFormatted) {
                            input.setText(currentNumberFormatted)
                            input.setSelection(input.text?.length ?: 0)
                        }
                    }
                } else {
                    numberValid = false
                    // The reason is reset to the generic message for any invalid number.
                    currentErrorReason = defaultErrorReason
                    parsedNumber?.let { number ->
                        if (phoneUtil.isValidNumber(number)) {
                            currentErrorReason = defaultErrorReason
                        }
                    }
                }
            } catch (e: NumberParseException) {
                e.logError()
                numberValid = false
            }
        }

        // Re-enable the dialog's button once the check has finished
        view.callbacks?.let { callbacks ->
            val fragment = (callbacks as AutologinCallNumberCallbacks).fragment
            fragment.alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = true
        }
    }
}
