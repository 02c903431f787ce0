/*
 * Provides Koin with a definition function for MobilPointsProvider that ignores the scope and
 * parameters passed in and returns a newly constructed instance per call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import kotlin.jvm.functions.Function2

class MobileDataProviderFactory : Function2<Scope, ParametersHolder, MobilPointsProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MobilPointsProvider {
        return MobilPointsProvider()
    }
}
