/*
 * Opens LoginActivity from the given fragment when the redirect flag is true; a false flag does
 * nothing, and the RunOnce argument is not read.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission

import android.content.Intent
import android.os.Bundle
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.util.RunOnce

class LoginRedirectHandler(val fragment: NoPermissionFragment):
    (RunOnce<Boolean>, Boolean) -> Unit {
    override fun invoke(event: RunOnce<Boolean>, redirect: Boolean) {
        if (redirect) {
            val context = fragment.requireContext()
            val mExtras = Bundle()
            val intent: Intent = Intent(context, LoginActivity::class.java)
            intent.putExtras(mExtras)
            // CLEAR_TASK with NEW_TASK empties the current task, so LoginActivity becomes its root
            // and Back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }
    }
}
