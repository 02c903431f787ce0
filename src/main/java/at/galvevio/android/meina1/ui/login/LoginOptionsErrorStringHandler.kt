/*
 * Handles a login error given as a message or string resource: it resolves the error to text with
 * the fragment's context, passes it as the errorString argument to the credentials screen,
 * navigates there, then clears the error and pending values.
 */
package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.createDefaultSheet
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

/* for LoginOptionsOverviewFragment */

class LoginOptionsErrorStringHandler(val fragment: LoginOptionsOverviewFragment) : (ErrorMessageOrRes?) -> Unit {
    override fun invoke(error: ErrorMessageOrRes?) {
        // Null input is ignored, so the resets below never cause navigation.
        if (error != null) {
            val nextAction = ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment()
            // requireContext throws if the fragment is not attached, so this needs an attached
            // fragment.
            val errorString = error.resolve(fragment.requireContext())
            nextAction.values.put("errorString", errorString)
            findNavController(fragment).navigate(nextAction, fragment.createDefaultSheet())
            fragment.loginStartViewModel.let {
                it.loginErrorLiveData.value = null
                it.pendingLiveData.value = null
            }
        }
    }
}
