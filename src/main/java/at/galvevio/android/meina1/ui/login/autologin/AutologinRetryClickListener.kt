package at.galvevio.android.meina1.ui.login.autologin

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Tries the mobile autologin again with the recognised number's login result, tracking the
 * button's label.
 */
class AutologinRetryClickListener(
    private val fragment: LoginMobileAutologinFragment,
    private val button: Button
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.trackClick(button.text.toString())
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.loginWithAutologin()
        }
    }
}
