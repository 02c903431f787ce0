package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for subscriber mobile info
 *
 */
data class MobileInfoData(
    val linkToSuggestions: List<LinkToSuggestionsData>
) : ServiceData()
