package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.util.ErrorMessageOrRes

/**
 * Shows the observed error message on the repeat password field, unless that field already shows an error.
 */
class SecondFieldErrorObserver(private val fragment: KirkPasswordFragment) :
    Observer<ErrorMessageOrRes> {
    /**
     * An existing error on the repeat field wins; a new message appears only once the text watcher
     * clears the field's error.
     */
    override fun onChanged(message: ErrorMessageOrRes) {
        fragment.binding.let { binding ->
            if (!binding.repeatPasswordLayout.isErrorEnabled) {
                binding.repeatPasswordLayout.isErrorEnabled = true
                binding.repeatPasswordLayout.error = message.resolve(fragment.requireContext())
            }
        }
    }
}
