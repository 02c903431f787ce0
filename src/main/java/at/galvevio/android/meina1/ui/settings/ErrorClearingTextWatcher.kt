/*
 * Turns the input layout's error display off before each change to the entered text, so an error
 * message disappears as soon as the user types.
 */
package at.galvevio.android.meina1.ui.settings

import android.text.Editable
import android.text.TextWatcher

class ErrorClearingTextWatcher(val fragment: EnterKkwOverlayFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // nothing
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Needs the fragment's view, since the binding is read with !!.
        fragment.binding!!.enterKkwInputlayout.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable) {
        // nothing
    }
}
