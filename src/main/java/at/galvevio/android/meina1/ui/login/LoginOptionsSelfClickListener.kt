/*
 * Click listener that runs the overview fragment's navigation action to itself, with options from
 * createDefaultSheet; the clicked view is not used.
 */
package at.galvevio.android.meina1.ui.login

import android.view.View
import at.galvevio.android.meina1.util.createDefaultSheet
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

class LoginOptionsSelfClickListener(val fragment: LoginOptionsOverviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val actionSelf = ActionLoginOptionsOverviewFragmentSelf()
        findNavController(fragment).navigate(actionSelf, fragment.createDefaultSheet())
    }
}
