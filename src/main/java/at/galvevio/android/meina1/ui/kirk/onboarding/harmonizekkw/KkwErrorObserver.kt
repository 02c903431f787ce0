/*
 * Shows an errorMessage value under the KKW input, resolved with the fragment's context.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.util.ErrorMessageOrRes

class KkwErrorObserver (private val fragment: KirkHarmonizeKkwFragment) : Observer<ErrorMessageOrRes> {
    override fun onChanged(error:ErrorMessageOrRes) {
        val binding = fragment.binding!!
        // While an error is already enabled, new errors are ignored until KkwTextWatcher clears it
        // on the next edit.
        if(!binding.kirkHarmonizeKkwInputLayout.isErrorEnabled){
            binding.kirkHarmonizeKkwInputLayout.isErrorEnabled = true
            binding.kirkHarmonizeKkwInputLayout.error =error.resolve(fragment.requireContext())
        }
    }

}
