/*
 * Home login status: a required autologin flag plus an optional reducedAutologin flag.
 */
package at.galvevio.android.meina1.mwc.service.settings

import at.galvevio.android.meina1.mwc.core.ServiceData

data class HomeLoginStatusData(
    val autologinEnabled: Boolean,
    val reducedAutologin: Boolean?
) : ServiceData()
