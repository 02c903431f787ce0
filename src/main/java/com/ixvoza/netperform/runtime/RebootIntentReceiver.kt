/*
 * When a broadcast arrives, it logs a start event, starts network monitoring on API 26 and above,
 * and increments a stored reboot counter.
 */
package com.ixvoza.netperform.runtime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tm.core2.ServiceLocator
import com.tm.events.CorePrefs
import com.tm.log.SdkCore
import com.tm.trace.TmsTrace

open class RebootIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any failure, including a missing SdkCore instance, is logged and skips the remaining
        // steps, so the counter is not incremented.
        try {
            SdkCore.instance!!.eventTracker.logEvent(TmsTrace.EventType.OnStartFromRebootIntent, "")
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.O) {
                SdkCore.instance!!.networkMonitor.start()
            }
            CorePrefs.setRebootNumber(CorePrefs.getIntPref("reboot.number", 0) + 1)
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }
}
