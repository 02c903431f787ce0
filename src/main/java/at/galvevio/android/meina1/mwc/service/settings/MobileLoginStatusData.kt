/*
 * Mobile login status holding msisdn, foreignMsisdn and reducedAutologin, each nullable, unlike
 * the home variant's required flag.
 */
package at.galvevio.android.meina1.mwc.service.settings

import at.galvevio.android.meina1.mwc.core.ServiceData

data class MobileLoginStatusData(
    val msisdn: String?,
    val foreignMsisdn: Boolean?,
    val reducedAutologin: Boolean?
) : ServiceData()
