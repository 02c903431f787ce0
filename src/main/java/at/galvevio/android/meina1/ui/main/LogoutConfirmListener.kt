package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Listener for dialog confirming logout.
 */
internal class LogoutConfirmListener(
    private val fragment: DashboardFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Runs in the view lifecycle scope, so logout is cancelled if the view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            doLogout(fragment)
        }
    }
}
