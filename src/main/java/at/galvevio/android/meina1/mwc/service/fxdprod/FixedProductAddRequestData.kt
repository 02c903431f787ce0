/*
 * Request body that names only the option offering to add, which must not be null.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.ServiceData

data class FixedProductAddRequestData(
        val optionOfferingId: String
) : ServiceData()
