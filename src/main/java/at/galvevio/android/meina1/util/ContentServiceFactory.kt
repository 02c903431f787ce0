package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.ContentService

internal class ContentServiceFactory : Function2<qd.a_2, md.a_2, ContentService> {
    /**
     * Both arguments are ignored; each call builds a new ContentService.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): ContentService {
        return ContentService()
    }
}
