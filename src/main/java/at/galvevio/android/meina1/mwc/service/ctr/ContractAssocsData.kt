/*
 * Holds a contract's associations as a list declared non-nullable.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractAssocsData(
        val associations: List<Association>
) : ServiceData()
