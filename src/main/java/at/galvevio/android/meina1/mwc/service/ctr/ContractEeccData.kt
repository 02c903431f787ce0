/*
 * Holds a single non-nullable link to a PDF document.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractEeccData(
        val pdfLink: String
) : ServiceData()
