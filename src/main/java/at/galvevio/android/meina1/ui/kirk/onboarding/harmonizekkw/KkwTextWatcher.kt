/*
 * Reacts to each edit of the KKW input by clearing any shown error and updating the check mark as
 * the user types.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import android.text.Editable
import android.text.TextWatcher
import at.galvevio.android.meina1.ui.widget.CheckMarkView

class KkwTextWatcher (private val fragment: KirkHarmonizeKkwFragment):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val binding = fragment.binding!!
        // Clearing the error here lets KkwErrorObserver show the next one.
        if (binding.kirkHarmonizeKkwInputLayout.isErrorEnabled) {
            binding.kirkHarmonizeKkwInputLayout.isErrorEnabled = false
            binding.kirkHarmonizeKkwInputLayout.error = null
        }

        fragment.viewModel?.also {
            val text = s.toString()
            // Same length and value rule as submitKkw: "1234" checks, while "123" or "0000"
            // unchecks. It sets only CHECKED or UNCHECKED and does not store kkw.
            it.checkMarkState.value = if (text.length == 4 && text != "0000") {
                CheckMarkView.Companion.State.CHECKED
            } else {
                CheckMarkView.Companion.State.UNCHECKED
            }
        }
    }
}
