/*
 * On click, this listener hides the soft keyboard and then navigates from the credentials
 * fragment. It uses a fixed action ID and passes the navigation options from createDefaultSheet.
 */
package at.galvevio.android.meina1.ui.login.credentials

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import at.galvevio.android.meina1.util.createDefaultSheet
import at.galvevio.android.meina1.util.hideKeyboardForFragment

class ShowHintClickListener(val fragment: LoginCredentialsFragment) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // The keyboard is closed before navigating, so it does not stay open over the next
        // destination.
        fragment.hideKeyboardForFragment()
        val navigationController = fragment.findNavController()
        val action = ActionOnlyNavDirections(2131361875)
        navigationController.navigate(action, fragment.createDefaultSheet())
    }
}
