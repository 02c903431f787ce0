/*
 * Koin definition function producing a new ConfigService on every invocation; the scope and
 * parameters arguments are ignored.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.service.ConfigService

class ConfigServiceSingleFactory: Function2<Scope, ParametersHolder, ConfigService> {
    override fun invoke(scope: Scope, fn: ParametersHolder): ConfigService = ConfigService()

}
