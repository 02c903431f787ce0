/*
 * Creates a new SecurityService via its no-argument constructor, in the Scope-and-parameters
 * function form Koin definitions use, ignoring both.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.SecurityService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SecurityServiceSingle : Function2<Scope, ParametersHolder, SecurityService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SecurityService = SecurityService()
}
