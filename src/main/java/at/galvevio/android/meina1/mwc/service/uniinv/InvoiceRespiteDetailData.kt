/*
 * Holds a single respite amount as a BigDecimal that is non-null and cannot be reassigned.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

import java.math.BigDecimal

data class InvoiceRespiteDetailData(
        val respiteAmount: BigDecimal
) : ServiceData()
