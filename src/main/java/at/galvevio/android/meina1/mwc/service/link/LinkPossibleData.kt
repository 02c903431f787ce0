/*
 * Wraps a single LinkPossible value and falls back to UNKNOWN when none is given.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData

data class LinkPossibleData constructor(
        val linkPossible: LinkPossible = LinkPossible.UNKNOWN) : ServiceData()
