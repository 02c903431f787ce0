/*
 * Reacts to a login error model by navigating to an error screen for it, with options from
 * createDefaultSheet, then clears the error and pending values in the login view model.
 */
package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.ui.login.idaerror.ErrorModel
import at.galvevio.android.meina1.util.createDefaultSheet
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

/* for LoginOptionsOverviewFragment */

class LoginOptionsErrorModelHandler(val fragment: LoginOptionsOverviewFragment) : (ErrorModel?) -> Unit {
    override fun invoke(errorModel: ErrorModel?) {
        // A null error does nothing, so setting the LiveData values to null below never triggers
        // navigation here.
        if (errorModel != null) {
            val action = ActionToAustriaErrorFragment(errorModel)
            findNavController(fragment).navigate(action, fragment.createDefaultSheet())
            // Clearing both after navigating leaves no stale error or pending state in the shared
            // view model.
            fragment.loginStartViewModel.let {
                it.loginErrorLiveData.value = null
                it.pendingLiveData.value = null
            }
        }
    }
}
