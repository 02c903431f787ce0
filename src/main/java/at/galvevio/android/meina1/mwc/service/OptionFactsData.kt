/*
 * Pairs an optional promoted fact with a reassignable, nullable string list.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OptionFactsData(
    val promoted: PromotedOptionFactData?,
    var list: List<String>?
) : ServiceData()
