/*
 * Koin definition lambda that creates a new SettingsService each time it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.SettingsService

class SettingsServiceFactory : (Scope, ParametersHolder) -> SettingsService {
    /**
     * Scope and parameters are ignored, and the no-argument constructor is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsService = SettingsService()
}
