/*
 * Koin definition function that ignores its scope and parameters and builds a new BatchService on
 * every invocation.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.service.BatchService

class BatchServiceSingleFactory : Function2<Scope, ParametersHolder, BatchService> {

    override fun invoke(scope: Scope, fn: ParametersHolder): BatchService {
        return BatchService()
    }
}
