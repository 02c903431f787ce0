/*
 * Constructs a new TrackAndTraceProvider each time Koin invokes it, without consulting the
 * supplied scope or the parameters holder.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.TrackAndTraceProvider

class CommonStorageSingleFactory: Function2<Scope, ParametersHolder, TrackAndTraceProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): TrackAndTraceProvider = TrackAndTraceProvider()

}
