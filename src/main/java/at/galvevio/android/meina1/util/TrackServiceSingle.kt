/*
 * Returns a new TrackService built without arguments; the Koin scope and parameters passed in go
 * unused.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TrackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackServiceSingle : Function2<Scope, ParametersHolder, TrackService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): TrackService = TrackService()
}
