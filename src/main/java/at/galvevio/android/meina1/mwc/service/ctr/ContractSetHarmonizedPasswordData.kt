/*
 * Holds the set-harmonized-password result, with kkwError allowed to be null.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractSetHarmonizedPasswordData(
    val kkwError: Int?
) : ServiceData()
