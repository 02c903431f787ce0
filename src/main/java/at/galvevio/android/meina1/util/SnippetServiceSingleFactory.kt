package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.service.SnippetService

/**
 * Returns a new SnippetService on each call; both arguments are ignored.
 */
class SnippetServiceSingleFactory: Function2<qd.a_2, md.a_2, SnippetService> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): SnippetService = SnippetService()

}
