package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.util.ErrorMessageOrRes

/**
 * Shows the observed error message on the password field, unless that field already shows an error.
 */
class FirstFieldErrorObserver(private val fragment: KirkPasswordFragment) :
    Observer<ErrorMessageOrRes> {
    /**
     * An error already on the field is kept; a new one is shown only after the text watcher has
     * cleared it.
     */
    override fun onChanged(message: ErrorMessageOrRes) {
        fragment.binding?.let { binding ->
            if (!binding.passwordLayout.isErrorEnabled) {
                binding.passwordLayout.isErrorEnabled = true
                binding.passwordLayout.error = message.resolve(fragment.requireContext())
            }
        }
    }
}
