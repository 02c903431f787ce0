/*
 * Optional extra details of a product, namely address, aonAccountId and a Flag list, each null
 * until assigned.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.AddressData

class ProductDetails : ServiceData() {
    var address: AddressData? = null
    var aonAccountId: String? = null
    var flags: List<Flag>? = null
}
