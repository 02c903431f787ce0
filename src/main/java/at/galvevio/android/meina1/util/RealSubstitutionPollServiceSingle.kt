/*
 * Constructs a RealSubstitutionPollService with no arguments each time it is invoked, leaving the
 * given Koin scope and parameters unused.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RealSubstitutionPollServiceSingle : Function2<Scope, ParametersHolder, RealSubstitutionPollService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): RealSubstitutionPollService = RealSubstitutionPollService()
}
