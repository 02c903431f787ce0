/*
 * Coroutine body that logs the user out through the app controller and then, only while the
 * fragment still has a context and is added, tracks the logout and starts LoginActivity.
 */
package at.galvevio.android.meina1.ui.main

import android.content.Intent
import android.os.Bundle
import at.galvevio.android.meina1.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope

internal class DashboardFragmentDoLogout1(
    private val fragment: DashboardFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logout runs before the attachment checks, so it happens even when the fragment is
        // already gone and no screen change follows.
        fragment.appController.value.logout()

        if (fragment.context != null) {
            if (fragment.isAdded) {
                fragment.analytics.track("LOGOUT", null, null, null)

                val ctx = fragment.requireContext()
                val args = Bundle()

                val i = Intent(ctx, LoginActivity::class.java)
                i.putExtras(args)
                // Together these flags start LoginActivity as the root of a fresh task, so back
                // navigation cannot return to the dashboard.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

                if (!fragment.isDetached)
                    fragment.startActivity(i)
            }
        }
    }
}
