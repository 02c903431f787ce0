/*
 * Pairs a kkwStatus from KkwStatusType with an anyProductHarmonizable flag.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractPasswordStatusData(
    val kkwStatus: KkwStatusType,
    val anyProductHarmonizable: Boolean
) : ServiceData()
