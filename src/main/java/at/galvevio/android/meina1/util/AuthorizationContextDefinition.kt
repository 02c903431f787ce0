/*
 * Koin definition creating a new AuthorizationContext on each invocation; neither the scope nor
 * the parameters holder is consulted.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.AuthorizationContext

class AuthorizationContextDefinition : Function2<Scope, ParametersHolder, AuthorizationContext> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationContext {

        return AuthorizationContext()
    }
}
