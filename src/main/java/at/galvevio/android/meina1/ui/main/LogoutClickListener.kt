/*
 * Runs the fragment's suspending logout with the clicked label when clicked.
 */
package at.galvevio.android.meina1.ui.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LogoutClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Uses the view lifecycle scope, so the coroutine is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.logout(label)
        }
    }
}
