/*
 * Request body that carries the kkw value to be checked.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractCheckPasswordRequestData(
        val kkw: String) : ServiceData()
