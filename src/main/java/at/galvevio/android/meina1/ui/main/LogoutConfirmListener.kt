/*
 * Handles a confirmed logout from the dashboard. The dialog click starts a coroutine, and doLogout
 * logs out through the LoginController from Koin, then restarts the app at the login screen if the
 * fragment is still attached.
 */
package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.app.controller.LoginController
import android.content.Intent

/**
 * Listener for dialog confirming logout.
 */
internal class LogoutConfirmListener(
    private val fragment: DashboardFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The coroutine is tied to the dashboard's view lifecycle and is cancelled when that view
        // is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            doLogout(fragment)
        }
    }
}

/**
 * Logs out and, if the dashboard is still attached, opens the login screen as a new task.
 */
internal suspend fun doLogout(fragment: DashboardFragment) {
    val loginController: LoginController = fragment.getKoin().get()
    loginController.logout()
    // Logout has already run at this point, so a fragment without a context only skips the
    // navigation.
    val context = fragment.context ?: return
    if (fragment.isAdded && !fragment.isDetached) {
        val intent = Intent(context, LoginActivity::class.java)
        // Clearing the task takes the dashboard off the back stack, so Back cannot return to it
        // after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        fragment.startActivity(intent)
    }
}
