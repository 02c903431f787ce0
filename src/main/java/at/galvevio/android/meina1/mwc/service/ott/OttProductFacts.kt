package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * OTT Product Facts, each a title with a text
 */
data class OttProductFacts(val title: String, val text: String) : ServiceData()
