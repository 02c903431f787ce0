package at.galvevio.android.meina1.providers.mobile.model.my.connections

import java.io.Serializable

/**
 * One row of a connection-costs group: what was charged, an optional detail line and the formatted
 * amount.
 */
class MyConnectionElement : Serializable {
    var name: String = ""
    var description: String? = null
    var amountFormatted: String? = null
}
