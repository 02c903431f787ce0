/*
 * Base for tests that react to a timeout message: handleMessage calls onTimeout for what code 9999
 * unless remote disabling is set.
 */
package com.ixvoza.netperform.speedtest

import android.os.Handler
import android.os.Message
import com.tm.log.SdkCore
import com.ixvoza.netperform.NetPerformContext

abstract class PerformanceTest : Handler.Callback {

    /**
     * Returns false in every case, so the message is always reported as unhandled.
     */
    final override fun handleMessage(msg: Message): Boolean {
        try {
            if (!NetPerformContext.isDisabledRemotely && msg.what == 9999) {
                onTimeout()
                return false
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        return false
    }

    open fun onTimeout() {
    }

    companion object
}
