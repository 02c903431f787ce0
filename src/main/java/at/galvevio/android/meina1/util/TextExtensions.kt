/*
 * Text helpers for Kotlin callers: colouring a whole string with a colour resource resolved
 * against a Context, checking an e-mail address, and a watcher that clears a TextInputLayout's
 * error as the user types.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

/** The whole text in the given colour. */
fun Context.coloredText(@ColorRes colorRes: Int, text: String): SpannableString =
    SpannableString(text).apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(this@coloredText, colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun String?.validEmail(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** Hides the layout's error as soon as its text is edited. */
fun TextInputLayout.clearErrorOnTextChange() {
    editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Both the error text and the error-enabled flag are reset on every change, whether or not
        // an error is currently showing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            error = null
            isErrorEnabled = false
        }
        override fun afterTextChanged(s: Editable?) {}
    })
}
