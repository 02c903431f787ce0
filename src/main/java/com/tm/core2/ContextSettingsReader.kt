package com.tm.core2

import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.tm.netapi.ConnectionListener

internal class ContextSettingsReader(
    val context: MeinA1Application
) : ConnectionListener {

    /**
     * The manager is resolved on first access, not when the reader is constructed.
     */
    private val telephonyManager by lazy(TelephonyManagerLazy(this))
}
