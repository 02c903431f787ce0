/*
 * Ignores the Koin scope and parameters it receives and constructs a new TrackProvider each time
 * it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.TrackProvider

class CommonContactSingleFactory: Function2<Scope, ParametersHolder, TrackProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): TrackProvider = TrackProvider()

}
