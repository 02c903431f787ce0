/*
 * Back handling for LoginActivity: while a login runs, back closes the activity. Otherwise the
 * navigation session gets the press first, and the activity closes only when handleBack returns
 * false.
 */
package at.galvevio.android.meina1.ui.login

import androidx.activity.OnBackPressedCallback
import session.NavigationSessionProvider

//* for LoginActivity */

fun LoginActivityBackCallback(activity: LoginActivity): OnBackPressedCallback.() -> Unit = {
    val controller = activity.loginController
    if (controller.loginInProgress) {
        activity.finish()
    } else if (!NavigationSessionProvider.of(activity).handleBack()) {
        // nothing left to go back to
        activity.finish()
    }
}

fun BackPressedHelper(activity: LoginActivity) = object : OnBackPressedCallback(true) {
    // Builds the lambda anew on each press and runs it with this callback as receiver.
    override fun handleOnBackPressed() = LoginActivityBackCallback(activity)(this)
}
