/*
 * Shows each error posted to the view model's errors LiveData on the fragment's input layout.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.util.ErrorMessageOrRes

class LoginAliasErrorObserver(val fragment: LoginAliasFragment) : Observer<ErrorMessageOrRes> {
    override fun onChanged(error: ErrorMessageOrRes) {
        // A new error is ignored while one is shown; the text watcher clears the flag once the
        // user edits.
        if (!fragment.binding!!.inputLayout.isErrorEnabled) {
            fragment.binding!!.inputLayout.setErrorEnabled(true)
            fragment.binding!!.inputLayout.setError(error.resolve(fragment.requireContext()))
        }
    }
}
