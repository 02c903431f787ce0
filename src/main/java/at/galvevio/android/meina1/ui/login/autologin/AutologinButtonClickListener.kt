package at.galvevio.android.meina1.ui.login.autologin

import android.view.View
import androidx.navigation.fragment.findNavController
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.createDefaultSheet

/**
 * Leaves the mobile autologin for the other ways to log in; [type] DEFAULT_TYPE opens the login
 * options overview.
 */
class AutologinButtonClickListener(
    private val fragment: LoginMobileAutologinFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (type == LoginMobileAutologinFragment.DEFAULT_TYPE) {
            fragment.findNavController().navigate(R.id.loginOptionsOverviewFragment, null, fragment.createDefaultSheet())
        }
    }
}
