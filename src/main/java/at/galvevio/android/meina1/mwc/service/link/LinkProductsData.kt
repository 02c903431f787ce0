package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData
import java.util.ArrayList

/**
 * Both fields have defaults, so a fresh instance has morePossible false and an empty product list.
 */
class LinkProductsData : ServiceData() {

    /**
     * weitere Produkte können hinzugefügt werden.
     */
    var morePossible = false

    /**
     * Liste der Produkte.
     */
    var products: List<ProductData> = ArrayList()

}
