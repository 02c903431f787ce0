package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.service.BatchService

/**
 * Returns a new BatchService on each call; both arguments are ignored.
 */
class BatchServiceSingleFactory : Function2<qd.a_2, md.a_2, BatchService> {

    override fun invoke(scope: qd.a_2, fn: md.a_2): BatchService {
        return BatchService()
    }
}
