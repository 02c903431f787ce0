package com.ixvoza.netperform.push

import com.tm.push.PushHandler

/**
 * JvmField lets Java callers read collector as a plain static field, with no getter.
 */
object FCMConnector {
    @JvmField
    val collector = PushHandler()
}
