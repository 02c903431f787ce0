/*
 * Koin definition function: each invoke ignores the scope and parameters it is given and returns a
 * new MobileServiceLocator.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobileServiceLocator

class MobileServiceLocatorFactory : (Scope, ParametersHolder) -> MobileServiceLocator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MobileServiceLocator = MobileServiceLocator()
}
