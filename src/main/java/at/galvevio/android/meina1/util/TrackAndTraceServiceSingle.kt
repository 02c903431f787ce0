/*
 * Constructs a TrackAndTraceService with its empty constructor, in the Koin definition-function
 * form, and ignores the supplied scope and parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TrackAndTraceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackAndTraceServiceSingle : Function2<Scope, ParametersHolder, TrackAndTraceService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): TrackAndTraceService = TrackAndTraceService()
}
