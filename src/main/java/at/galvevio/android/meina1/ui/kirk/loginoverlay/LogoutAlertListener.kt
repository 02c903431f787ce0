package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * [DialogInterface.OnClickListener] implementation that launches the logout handling
 * in the view lifecycle scope of the fragment.
 *
 * @param fragment the [KirkLoginOverlayFragment]
 */
class LogoutAlertListener(
    private val fragment: KirkLoginOverlayFragment,
) : DialogInterface.OnClickListener {

    /**
     * Runs the suspending logout alert in the view lifecycle scope. The fragment must have a view
     * here, or viewLifecycleOwner throws.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            LogoutAlertAction(fragment)()
        }
    }
}
