package at.galvevio.android.meina1.mwc.service.common

import java.io.Serializable

/**
 * One line of an option or tariff description as the middleware splits it: the text and the kind
 * of line it is (for example a heading or a bullet).
 */
class ParsedDescription : Serializable {
    var type: String? = null
    var text: String? = null
}
