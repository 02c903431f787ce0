/*
 * Mutable breakdown of invoice charges by category; every field defaults to null, so calling the
 * constructor with no arguments builds an instance with all values unset.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class InvoiceDetailsChargesData(
        var tariff: Double? = null,
        var roaming: Double? = null,
        var national: Double? = null,
        var serviceFee: Double? = null,
        var oneTime: Double? = null,
        var contentCharges: Double? = null,
        var providerCharges: Double? = null
) : ServiceData()
