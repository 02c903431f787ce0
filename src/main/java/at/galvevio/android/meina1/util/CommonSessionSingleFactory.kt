/*
 * Koin definition function that builds a new SwipeProvider per call and reads neither its scope
 * nor its parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.SwipeProvider

class CommonSessionSingleFactory: Function2<Scope, ParametersHolder, SwipeProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): SwipeProvider = SwipeProvider()

}
