/*
 * Produces a SettingsService through its no-argument constructor, matching Koin's
 * definition-function signature while ignoring the scope and parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.SettingsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsServiceSingle : Function2<Scope, ParametersHolder, SettingsService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SettingsService = SettingsService()
}
