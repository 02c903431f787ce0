/*
 * Wraps a nullable, mutable list of ContractData that starts empty.
 */
package at.galvevio.android.meina1.mwc.service.ppy

import at.galvevio.android.meina1.mwc.core.ServiceData

class PartialPaymentData : ServiceData() {
    var contracts: MutableList<ContractData>? = ArrayList()
}
