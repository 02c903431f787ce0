/*
 * Builds a new SettingsProvider each time Koin invokes it and ignores the scope and the parameters
 * passed in.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.SettingsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsProviderDefinition : Function2<Scope, ParametersHolder, SettingsProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsProvider {
        return SettingsProvider()
    }
}
