/*
 * Carries one non-null kkw string for the set-harmonized-password request.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractSetHarmonizedPasswordRequestData(
    val kkw: String
) : ServiceData()
