/*
 * Creates a fresh AppsProvider on every call, using neither the Koin scope nor the parameters
 * holder passed in.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.AppsProvider

class CommonEntrySingleFactory: Function2<Scope, ParametersHolder, AppsProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): AppsProvider = AppsProvider()

}
