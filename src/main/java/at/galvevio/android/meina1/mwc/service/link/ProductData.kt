/*
 * One product entry in LinkProductsData, with a type, call number, name and optional details.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData

class ProductData : ServiceData() {

    /**
     * Defaults to MOBILE when no type is assigned.
     */
    var type = ProductType.MOBILE

    var callNumber: CallNumberData? = null

    var name = ""

    var details: ProductDetails? = null
}
