package at.galvevio.android.meina1.ui.login

import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import at.galvevio.android.meina1.R

//* for LoginActivity */

fun LoginActivityBackCallback(activity: LoginActivity): OnBackPressedCallback.() -> Unit = {
    val controller = activity.loginController
    if (controller.loginInProgress) {
        // While a login is running, back closes the activity without asking the navigation controller
        // to step back.
        activity.finish()
    } else if (!activity.findNavController(R.id.fragment_container_view).popBackStack()) {
        // nothing left to go back to
        activity.finish()
    }
}

fun BackPressedHelper(activity: LoginActivity) = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = LoginActivityBackCallback(activity)(this)
}
