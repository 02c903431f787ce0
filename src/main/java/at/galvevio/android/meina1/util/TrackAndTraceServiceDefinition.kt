/*
 * Koin definition that returns a new TrackAndTraceService each time it runs, ignoring the scope
 * and the parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TrackAndTraceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackAndTraceServiceDefinition : Function2<Scope, ParametersHolder, TrackAndTraceService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TrackAndTraceService()
}
