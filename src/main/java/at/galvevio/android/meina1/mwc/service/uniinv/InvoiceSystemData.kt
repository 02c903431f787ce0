/*
 * Describes an invoice system by a legacy flag and two optional link strings.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class InvoiceSystemData(
    var legacy: Boolean,
    var link : String?,
    var linkPath : String?
): ServiceData()
