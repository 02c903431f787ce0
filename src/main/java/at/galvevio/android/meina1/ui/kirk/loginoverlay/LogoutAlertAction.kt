/*
 * Clears all session data, then logs a LOGOUT analytics event and opens LoginActivity as a fresh
 * task, but only while the fragment still has a context and is added.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.content.Intent
import android.os.Bundle
import at.galvevio.android.meina1.ui.login.LoginActivity

/**
 * Resets the login state and returns to the login screen.
 */
class LogoutAlertAction(private val fragment: KirkLoginOverlayFragment) {

    suspend operator fun invoke() {
        // This runs before the attachment check, so session data is cleared even when no
        // navigation follows.
        fragment.loginController.resetAllSessionData()
        if (fragment.context != null && fragment.isAdded) {
            fragment.analytics.logEvent("LOGOUT", emptyList())
            val context = fragment.requireContext()
            val extras = Bundle()
            Intent(context, LoginActivity::class.java)
                .apply {
                    this.putExtras(extras)
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                    // cannot return to the logged-in screens.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    // If the fragment is detached, the start is skipped, but the session reset has
                    // already happened.
                    if (fragment.isDetached.not()) {
                        fragment.startActivity(it)
                    }
                }
        }
    }
}
