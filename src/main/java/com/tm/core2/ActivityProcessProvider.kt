/*
 * Lists the running app processes through the activity service, which is looked up lazily once. A
 * missing service and a null process list both give an empty list, so callers never get null.
 */
package com.tm.core2

import android.app.ActivityManager
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.netapi.CellStateListener

class ActivityProcessProvider(
    val context: Application
) : CellStateListener {
    val activityManager: ActivityManager? by lazy { context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as? ActivityManager }

    fun getRunningProcesses(): List<ActivityManager.RunningAppProcessInfo> {
        val runningAppProcesses = activityManager?.runningAppProcesses
        if (runningAppProcesses != null) {
            return runningAppProcesses
        }
        return emptyList()
    }
}
