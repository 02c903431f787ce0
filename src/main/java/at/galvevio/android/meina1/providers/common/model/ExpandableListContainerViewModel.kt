/*
 * Mutable, Serializable holder of string details and option strings for one entry; strings and
 * options start empty, showMoreOption starts true.
 */
package at.galvevio.android.meina1.providers.common.model

import java.io.Serializable

class ExpandableListContainerViewModel : Serializable {

    var id: String = ""
    var description: String = ""
    var price: String = ""
    var info: String = ""
    var interval: String = ""
    var boundUntil: String = ""
    var activationCharge: String = ""
    var droppedCharge: String = ""
    var showMoreOption: Boolean = true
    var options: List<String> = emptyList()
}
