/*
 * Dialog listener that runs the fragment's logout coroutine in the view lifecycle scope, so the
 * work is cancelled if the view is destroyed.
 */
package at.galvevio.android.meina1.ui.main.overflow

import android.content.DialogInterface

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LogoutClickListener(private val fragment: SubscriptionOverflowFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.doLogoutCoroutine()
        }
    }
}
