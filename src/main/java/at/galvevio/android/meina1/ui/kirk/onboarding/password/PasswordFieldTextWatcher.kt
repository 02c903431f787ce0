package at.galvevio.android.meina1.ui.kirk.onboarding.password

import android.text.Editable
import android.text.TextWatcher

/**
 * On each text change, clears any error shown on either password field and refreshes the rule states.
 */
class PasswordFieldTextWatcher(private val fragment: KirkPasswordFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.let { binding ->
            if (binding.passwordLayout.isErrorEnabled) {
                binding.passwordLayout.isErrorEnabled = false
                binding.passwordLayout.error = null
            }
            if (binding.repeatPasswordLayout.isErrorEnabled) {
                binding.repeatPasswordLayout.isErrorEnabled = false
                binding.repeatPasswordLayout.error = null
            }
        }
        // Rule states are refreshed on every edit, whether or not an error was cleared.
        fragment.updateRuleStates()
    }

    /** only needed for interface, but unused */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /** only needed for interface, but unused */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
