package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TrackService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores scope and parameters and returns a new TrackService per call.
 */
class TrackServiceFactory: (Scope, DefinitionParameters) -> TrackService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackService {
        return TrackService()
    }

}
