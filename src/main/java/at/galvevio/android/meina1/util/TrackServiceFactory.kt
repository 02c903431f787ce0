/*
 * Koin definition function that ignores the scope and parameters and returns a new TrackService on
 * every invocation, so each resolution gets its own instance.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TrackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackServiceFactory: (Scope, ParametersHolder) -> TrackService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackService {
        return TrackService()
    }

}
