/*
 * Clears the input layout's error after any text change, which lets the error observer show the
 * next error.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import android.text.Editable
import android.text.TextWatcher

class LoginAliasTextWatcher(val fragment: LoginAliasFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        fragment.binding!!.apply {
            // Acts only while an error is shown; otherwise edits leave the layout untouched.
            if (inputLayout.isErrorEnabled) {
                inputLayout.setErrorEnabled(false)
                inputLayout.setError(null)
            }
        }
    }
}
