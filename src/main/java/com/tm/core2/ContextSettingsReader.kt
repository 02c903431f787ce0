/*
 * Holds the application and lazily looks up the telephony and display system services, each
 * resolved once on first access.
 */
package com.tm.core2

import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.netapi.ConnectionListener

class ContextSettingsReader(
    val context: Application
) : ConnectionListener {

    private val telephonyManager by lazy { context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager }

    /** The display manager, for the screen state; resolved on first access. */
    private val displayService by lazy { context.getSystemService(android.content.Context.DISPLAY_SERVICE) as? android.hardware.display.DisplayManager }

    /**
     * Returns null when the service lookup or the safe cast to DisplayManager fails.
     */
    fun getDisplayManager(): android.hardware.display.DisplayManager? = displayService
}
