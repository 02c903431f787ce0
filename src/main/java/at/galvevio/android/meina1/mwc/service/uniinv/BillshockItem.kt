/*
 * Billshock line item whose type is fixed when it is built, while description and amount stay
 * mutable and nullable.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class BillshockItem(
        val type: BillshockType,
        var description: String?,
        var amount: Double?
) : ServiceData()
