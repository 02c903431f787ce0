/*
 * Clears the email field's validation error on the first text change after it was shown, so the
 * user can retype without a stale message.
 */
package at.galvevio.android.meina1.ui.invoice

import android.text.Editable
import android.text.TextWatcher

internal class EmailErrorResetWatcher(private val fragment: ChangeInvoiceTypeFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Assumes the fragment's view still exists, because binding is null after onDestroyView.
        val binding = fragment.binding!!
        if (binding.emailLayout.isErrorEnabled) {
            binding.emailLayout.isErrorEnabled = false
            binding.emailLayout.error = null
        }
    }
}
