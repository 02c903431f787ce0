/*
 * Holds a lazy lookup of the telephony service. Nothing is fetched until the value is first read,
 * and a missing service yields null.
 */
package com.tm.core2

import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.netapi.ServiceStateListener

internal class TelephonyProvider(
    val context: Application
) : ServiceStateListener {

    internal val telephonyManagerLazy: Lazy<*> = lazy { context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager }
}
