package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for link to suggestions data
 *
 */
data class LinkToSuggestionsData(
    val tan: String? = null
) : ServiceData()
