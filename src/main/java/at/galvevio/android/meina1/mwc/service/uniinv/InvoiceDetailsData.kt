/*
 * Wraps an optional charges breakdown, which stays null when none is given.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class InvoiceDetailsData(
        val charges: InvoiceDetailsChargesData? = null
) : ServiceData()
