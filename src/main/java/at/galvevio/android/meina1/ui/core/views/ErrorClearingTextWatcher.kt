package at.galvevio.android.meina1.ui.core.views

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * TextWatcher that clears error state and handles the entered text.
 */
class ErrorClearingTextWatcher(
    private val fragment: ContactPickerFragment
) : TextWatcher {

    /**
     * Requires the fragment's binding to be non-null whenever text changes.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Clear error state when user starts editing
        fragment.binding!!.inputLayout.isErrorEnabled = false
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // No-op
    }

    /**
     * Runs in the view lifecycle scope, so the work is cancelled when the fragment's view is
     * destroyed.
     */
    override fun afterTextChanged(s: Editable) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.validateAfterDelay(s)
        }
    }
}
