package com.tm.core2

import android.app.Application
import com.tm.netapi.ServiceStateListener

internal class TelephonyProvider(
    val context: Application
) : ServiceStateListener {

    /**
     * The supplier runs once, on the first read of value.
     */
    internal val telephonyManagerLazy: Lazy<*> = lazy { context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager }
}
