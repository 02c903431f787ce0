/*
 * Mirrors the edit field into CallNumberWidget's tan and isValid after every change, and hides the
 * input error before each edit.
 */
package at.galvevio.android.meina1.ui.widget

import android.text.Editable
import android.text.TextWatcher

class TanTextWatcher(
    private val tanInputView: CallNumberWidget
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Any edit hides a previously shown error on the input layout.
        tanInputView.binding.inputLayout.isErrorEnabled = false
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        tanInputView.tan = s.toString()

        // Validate input length
        with(tanInputView) {
            // Only exactly four non-blank characters pass: "1234" is valid, while "123" and four
            // spaces are not.
            isValid = tan.isNotBlank() && tan.length == 4
        }
    }
}
