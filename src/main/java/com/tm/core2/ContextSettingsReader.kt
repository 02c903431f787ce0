package com.tm.core2

import android.app.Application
import com.tm.netapi.ConnectionListener

internal class ContextSettingsReader(
    val context: Application
) : ConnectionListener {

    /**
     * The manager is resolved on first access, not when the reader is constructed.
     */
    private val telephonyManager by lazy { context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager }
}
