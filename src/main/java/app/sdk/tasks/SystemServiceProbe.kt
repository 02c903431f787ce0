/*
 * Passes the "activity" system service, cast to ActivityManager, to a process check. It skips the
 * check while SafeRunner guards this runnable, swallows Exceptions and reports other Throwables to
 * SafeRunner.
 */
package app.sdk.tasks

import android.app.ActivityManager
import app.safety.SafeRunner
import com.facebook.J_2

object SystemServiceProbe : Runnable {
    override fun run() {
        if (SafeRunner.isGuarded(this)) return
        try {
            AutologinErrorDialogListener.checkProcesses(J_2.b().getSystemService("activity") as ActivityManager)
        } catch (e: Exception) {
        } catch (t: Throwable) {
            SafeRunner.reportFailure(this, t)
        }
    }
}
