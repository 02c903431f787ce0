/*
 * Back action for LoginNoInternetFragment: runs finishIfNoInternet in a coroutine on the
 * fragment's view lifecycle scope, which is cancelled once that view is destroyed.
 */
package at.galvevio.android.meina1.ui.login

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

//* for LoginNoInternetFragment */

fun LoginNoInternetBackCallback(fragment: LoginNoInternetFragment): OnBackPressedCallback.() -> Unit = {
    val mainScope = fragment.viewLifecycleOwner.lifecycleScope
    mainScope.launch {
        fragment.finishIfNoInternet()
    }
}
