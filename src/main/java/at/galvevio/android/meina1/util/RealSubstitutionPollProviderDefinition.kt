/*
 * Koin definition that returns a newly built RealSubstitutionPollProvider each time it is invoked;
 * neither the scope nor the parameters affect the result.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.RealSubstitutionPollProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RealSubstitutionPollProviderDefinition : Function2<Scope, ParametersHolder, RealSubstitutionPollProvider> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder) = RealSubstitutionPollProvider()
}
