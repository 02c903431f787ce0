/*
 * Koin factory that ignores its scope and parameters and returns a new CyberProtectionProvider on
 * every invoke, whatever the class name says.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.CyberProtectionProvider

class CommonContentProviderFactory : Function2<Scope, ParametersHolder, CyberProtectionProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CyberProtectionProvider =
        CyberProtectionProvider()
}
