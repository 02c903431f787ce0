/*
 * Holds one shared PushHandler instance, exposed to Java as a static field.
 */
package com.ixvoza.netperform.push

import com.tm.push.PushHandler

object UAirshipConnector {

    @JvmField
    val collector: PushHandler = PushHandler()
}
