/*
 * Carries a nullable list of ban strings as a ServiceData payload.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class InvoiceRespiteStatusData(
    val bans: List<String>?
) : ServiceData()
