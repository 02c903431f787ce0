/*
 * Request payload carrying a kkw value and a password, both nullable.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractRevokeCancelUserRequestData(val kkw: String?,
                                               val password: String?
) : ServiceData()
